/*
 * Maps a Uri to a UrlAction by path prefix alone, without checking the host; a null url, host or
 * path, or an empty path, goes to the OS.
 */
package com.cynotec.sofortbankingmobile;

import android.net.Uri;

public class SofortUrlActionDispatcher implements UrlActionDispatcher {
    final String PAYMENT_URL_COMPONENT = "/payment/";
    final String MERCHANT_URL_COMPONENT = PAYMENT_URL_COMPONENT + "wizard/merchantRedirect";

    @Override
    public UrlAction dispatchUrl(Uri url) {
        if (url == null || url.getHost() == null || url.getPath() == null || url.getPath().isEmpty()) {
            return UrlAction.HandledByOs;
        }

        // Must come before the payment check because it starts with that prefix:
        // /payment/wizard/merchantRedirect would otherwise give Display.
        if (url.getPath().startsWith(MERCHANT_URL_COMPONENT)) {
            return UrlAction.EndOfTransaction;
        }

        if (url.getPath().startsWith(PAYMENT_URL_COMPONENT)) {
            return UrlAction.Display;
        }

        return UrlAction.HandledByOs;
    }
}
