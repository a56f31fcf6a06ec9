/*
 * Maps a parsed Uri to a UrlAction; the webview client and workflow handler both call it.
 */
package com.cynotec.sofortbankingmobile;

import android.net.Uri;

public interface UrlActionDispatcher
{
    UrlAction dispatchUrl(Uri url);
}
