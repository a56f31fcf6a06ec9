package com.cynotec.sofortbankingmobile;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynotec.sofortbankingmobile.ui.UrlListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes each navigation through the injected dispatcher and fans out page-finished and hand-off
 * events to listeners.
 */
public class SofortWebViewClient extends WebViewClient
{
    List<UrlListener> listeners = new ArrayList<UrlListener>();
    List<HandledByOsRequestListener> executeExternalListeners = new ArrayList<HandledByOsRequestListener>();
    /**
     * Must not be null, because every shouldOverrideUrlLoading call dereferences it.
     */
    protected UrlActionDispatcher urlDispatcher;

    /**
     * Constructs a new SofortWebViewClient which takes an UrlActionDispatcher instance.
     *
     * The injected UrlActionDispatcher is used to determine the action for a given url
     */
    public SofortWebViewClient(UrlActionDispatcher dispatcher) {
        this.urlDispatcher = dispatcher;
    }

    /**
     * Add a listener to get notified when the url changes in the current webview
     *
     * @param toAdd the listener to add
     */
    public void addUrlListener(UrlListener toAdd)
    {
        listeners.add(toAdd);
    }

    /**
     * Add a listener to get notified when the url changes to something which cannot be shown but executed
     * by the android os.
     *
     * @param toAdd the listener to add
     */
    public void addExecuteThroughNativeAppListener(HandledByOsRequestListener toAdd)
    {
        executeExternalListeners.add(toAdd);
    }

    /**
     * Decides whether the webview loads the url itself or hands it to the listeners for the android os.
     *
     * @param view the webview about to load the url
     * @param url the url to load
     * @return true if the webview must not load the url, otherwise false
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean result = false;
        Uri uri = Uri.parse(url);
        // The raw string is parsed once for dispatching. Listeners still get the original string.
        UrlAction action = this.urlDispatcher.dispatchUrl(uri);

        switch (action)
        {
            // Returning false lets the webview load the url.
            case Display:
                // This is a normal url, let the WebView open it
                break;
            // Loaded like Display so that onPageFinished fires and the workflow handler can report
            // completion.
            case EndOfTransaction:
                // This is the last url
                break;
            // Covers HandledByOs and any action added to UrlAction later.
            default:
                // The url cannot be shown inside the webview, forward it to the listeners
                this.openInExternalApp(url);
                // keep the webview from loading the url
                result = true;
                break;

        }

        return result;
    }

    /**
     * Forward the passed url to the listeners waiting for html requests which cannot be handled by
     * the android webview.
     *
     * This usually means that they are forwarded to the android os which might be able to handle
     * the request
     *
     * @param url the url/request that cannot be handled by the webview
     */
    protected void openInExternalApp(String url)
    {
        // Each listener gets the same url in registration order, so several listeners may each act
        // on it.
        for (HandledByOsRequestListener item: executeExternalListeners) {
            item.handleByOsRequest(url);
        }
    }

    /**
     * Notifies all listeners that the webview belonging to this client has finished loading the web page
     */
    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Called for every finished page, including redirects and reloads of the same url.
        for (UrlListener item: this.listeners) {
            item.urlChanged(url);
        }
    }
}
