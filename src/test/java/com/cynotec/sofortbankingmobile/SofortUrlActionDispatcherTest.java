/*
 * Checks how the dispatcher maps a URL to a UrlAction by its path: the merchant redirect ends the
 * transaction, the payment start page is displayed, and any other or unreadable URL goes to the
 * OS.
 */
package com.cynotec.sofortbankingmobile;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SofortUrlActionDispatcherTest
{
    private final SofortUrlActionDispatcher dispatcher = new SofortUrlActionDispatcher();

    private UrlAction dispatch(String url)
    {
        // Null stays a null Uri so the dispatcher's own null handling is what gets tested.
        return dispatcher.dispatchUrl(url == null ? null : Uri.parse(url));
    }

    @Test
    public void routesByPath()
    {
        // The query string does not affect the match.
        assertEquals(UrlAction.EndOfTransaction, dispatch("https://www.cynotec.com/payment/wizard/merchantRedirect?id=1"));
        assertEquals(UrlAction.Display, dispatch("https://www.cynotec.com/payment/start"));
        assertEquals(UrlAction.HandledByOs, dispatch("https://www.cynotec.com/help"));
    }

    @Test
    public void handsNullHostlessAndPathlessUrlsToTheOs()
    {
        assertEquals(UrlAction.HandledByOs, dispatch(null));
        assertEquals(UrlAction.HandledByOs, dispatch("/payment/start"));
        // A host with no path goes to the OS just like an unknown path.
        assertEquals(UrlAction.HandledByOs, dispatch("https://www.cynotec.com"));
    }
}
