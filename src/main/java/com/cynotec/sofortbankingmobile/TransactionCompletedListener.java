package com.cynotec.sofortbankingmobile;

/**
 * Interface for you to implement when listening for an end of transaction
 */
public interface TransactionCompletedListener
{
    /**
     * Can be called more than once, because the workflow handler notifies on every page finish
     * after the end.
     */
    void transactionCompleted();
}
