/*
 * Checks that the user-agent extension is a fixed SDK token, the device model and the OS release,
 * joined by single spaces.
 */
package com.cynotec.sofortbankingmobile;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SofortUserAgentTest
{
    @Test
    public void namesTheSdkDeviceAndRelease()
    {
        // Only the model is faked; the release is read back from Build so the expected string
        // matches whatever Robolectric reports.
        ShadowBuild.setModel("Pixel 7");

        assertEquals("SofortMobileSDK/1 Pixel 7 " + Build.VERSION.RELEASE, new SofortUserAgent().GetUserAgentExtension());
    }
}
