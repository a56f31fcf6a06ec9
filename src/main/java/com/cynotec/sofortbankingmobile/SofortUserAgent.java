package com.cynotec.sofortbankingmobile;

import android.os.Build;

/**
 * Builds the suffix appended to the webview user agent.
 */
public class SofortUserAgent
{
    /**
     * Returns the extension text that makes up the user agent string delivered within the headers
     * of every html request performed by the webview.
     *
     * @return the extension text
     */
    public String GetUserAgentExtension()
    {
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        // Example: "SofortMobileSDK/1 Pixel 7 14". The model may itself contain spaces.
        return Version.NAME + "/" + Version.NUMBER + " " + model + " " + version;
    }
}
