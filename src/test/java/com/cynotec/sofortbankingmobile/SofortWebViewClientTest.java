/*
 * Drives the webview client, wired to a workflow handler, by calling its WebViewClient callbacks
 * directly instead of loading pages. The client decides for each URL whether the webview loads it
 * and reports each finished page to its URL listeners, here the workflow handler, which in turn
 * fires the transaction-completed listeners.
 */
package com.cynotec.sofortbankingmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SofortWebViewClientTest
{
    private final SofortUrlWorkflowHandler workflow = new SofortUrlWorkflowHandler();
    private final SofortWebViewClient client = new SofortWebViewClient(workflow);
    private final List<String> calls = new ArrayList<String>();
    /**
     * Built in setUp because the WebView needs an activity context from Robolectric.
     */
    private WebView webView;

    @Before
    public void setUp()
    {
        webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        // Registering the workflow as a URL listener is what carries onPageFinished into
        // urlChanged; without it no completion would ever be reported.
        client.addUrlListener(workflow);
        webView.setWebViewClient(client);
    }

    @Test
    public void merchantRedirectReportsTheTransactionCompleted()
    {
        workflow.addTransactionCompletedListener(() -> calls.add("completed"));
        WebViewClient viewClient = webView.getWebViewClient();
        String start = "https://www.cynotec.com/payment/start";
        String redirect = "https://www.cynotec.com/payment/wizard/merchantRedirect?id=1";

        assertFalse(viewClient.shouldOverrideUrlLoading(webView, start));
        viewClient.onPageFinished(webView, start);
        assertEquals(List.of(), calls);

        // False lets the webview load the redirect itself, and completion then fires once, for
        // this single finished page.
        assertFalse(viewClient.shouldOverrideUrlLoading(webView, redirect));
        viewClient.onPageFinished(webView, redirect);
        assertEquals(List.of("completed"), calls);
    }

    @Test
    public void handsOsUrlsToEveryListenerAndKeepsThemOutOfTheWebView()
    {
        client.addExecuteThroughNativeAppListener(url -> calls.add("a " + url));
        client.addExecuteThroughNativeAppListener(url -> calls.add("b " + url));

        // True keeps the tel URL out of the webview; each native-app listener gets the unchanged
        // URL, in the order they were added.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+49 123"));
        assertEquals(List.of("a tel:+49 123", "b tel:+49 123"), calls);
    }
}
