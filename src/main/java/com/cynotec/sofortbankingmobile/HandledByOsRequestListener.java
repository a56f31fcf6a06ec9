/*
 * Receives each url that SofortWebViewClient keeps the webview from loading.
 */
package com.cynotec.sofortbankingmobile;

public interface HandledByOsRequestListener {
    void handleByOsRequest(String url);
}
