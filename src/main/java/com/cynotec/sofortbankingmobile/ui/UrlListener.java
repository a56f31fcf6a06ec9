package com.cynotec.sofortbankingmobile.ui;

/**
 * Gets the url of each page that the webview has finished loading.
 */
public interface UrlListener
{
    void urlChanged(String url);
}
