/*
 * The three outcomes a dispatcher assigns to a url: show it, end the transaction, or pass it on.
 */
package com.cynotec.sofortbankingmobile;

public enum UrlAction
{
    Display,
    EndOfTransaction,
    HandledByOs,
}
