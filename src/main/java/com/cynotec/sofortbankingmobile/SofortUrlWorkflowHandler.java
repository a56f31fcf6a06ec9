package com.cynotec.sofortbankingmobile;

import android.net.Uri;

import com.cynotec.sofortbankingmobile.ui.UrlListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a dispatcher and remembers the last action, so the end of a transaction can be reported
 * after its page loads.
 */
public class SofortUrlWorkflowHandler implements UrlListener, UrlActionDispatcher
{
    List<TransactionCompletedListener> listeners = new ArrayList<TransactionCompletedListener>();
    protected UrlAction currentUrlAction = UrlAction.Display;
    protected UrlActionDispatcher urlActionDispatcher = new SofortUrlActionDispatcher();

    /**
     * Add a listener for transaction completed events
     *
     * when the transaction has completed, the listeners will be notified
     */
    public void addTransactionCompletedListener(TransactionCompletedListener toAdd)
    {
        listeners.add(toAdd);
    }

    /**
     * Takes an url and determines what to do with it.
     */
    @Override
    public UrlAction dispatchUrl(Uri url)
    {
        // The wrapped dispatcher is always consulted, but its answer is dropped once the
        // transaction has ended.
        UrlAction newValue = urlActionDispatcher.dispatchUrl(url);
        UrlAction action;

        // Once EndOfTransaction is recorded, it is never replaced: every later url returns
        // Display.
        if (this.currentUrlAction == UrlAction.EndOfTransaction)
        {
            // we finished the last url processing with an "end of transaction". Now we return to display mode as this is
            // the ui behaviour
            action = UrlAction.Display;
        } else {
            // The merchant redirect itself returns EndOfTransaction here, so the webview still
            // loads it and urlChanged fires afterwards.
            this.currentUrlAction = newValue;
            action = this.currentUrlAction;
        }

        return action;
    }

    /**
     * This method is called when the url changed
     *
     * It is called by the SofortWebViewClient once a page has finished loading
     * @param url the new url
     */
    @Override
    public void urlChanged(String url)
    {
        // The url argument is not inspected. Every page finish after the end state notifies the
        // listeners again.
        if(this.currentUrlAction == UrlAction.EndOfTransaction)
        {
            this.transactionCompleted();
        }
    }

    /**
     * Is called when the transaction has ended.
     */
    private void transactionCompleted()
    {
        // Listeners are called in the order they were added. A listener added twice is called
        // twice.
        for (TransactionCompletedListener item: this.listeners) {
            item.transactionCompleted();
        }
    }
}
