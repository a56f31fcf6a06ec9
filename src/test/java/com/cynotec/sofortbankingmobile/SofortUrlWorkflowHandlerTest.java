/*
 * Checks the handler's two roles: it dispatches URLs like the plain dispatcher until the merchant
 * redirect is dispatched, and as a UrlListener it then notifies every transaction-completed
 * listener on each finished page. JUnit builds a new instance for each test, so each one starts
 * with a handler that has not yet seen the end.
 */
package com.cynotec.sofortbankingmobile;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SofortUrlWorkflowHandlerTest
{
    private final SofortUrlWorkflowHandler handler = new SofortUrlWorkflowHandler();
    private final List<String> calls = new ArrayList<String>();

    private UrlAction dispatch(String path)
    {
        return handler.dispatchUrl(Uri.parse("https://www.cynotec.com" + path));
    }

    @Test
    public void notifiesListenersInOrderAtEveryPageFinishAfterTheEnd()
    {
        handler.addTransactionCompletedListener(() -> calls.add("first"));
        handler.addTransactionCompletedListener(() -> calls.add("second"));

        assertEquals(UrlAction.Display, dispatch("/payment/start"));
        // A finished page before the end notifies nobody.
        handler.urlChanged("https://www.cynotec.com/payment/start");
        assertEquals(List.of(), calls);

        assertEquals(UrlAction.EndOfTransaction, dispatch("/payment/wizard/merchantRedirect"));
        handler.urlChanged("https://www.cynotec.com/payment/wizard/merchantRedirect");
        // Once ended, each finished page, even on another host, notifies both listeners again in
        // the order they were added.
        handler.urlChanged("https://shop.example.com/thanks");
        assertEquals(List.of("first", "second", "first", "second"), calls);
    }

    @Test
    public void displaysEveryUrlAfterTheEnd()
    {
        dispatch("/payment/wizard/merchantRedirect");

        // This path would go to the OS before the end; after it, every URL, a second redirect
        // included, stays in the webview.
        assertEquals(UrlAction.Display, dispatch("/help"));
        assertEquals(UrlAction.Display, dispatch("/payment/wizard/merchantRedirect"));
    }
}
