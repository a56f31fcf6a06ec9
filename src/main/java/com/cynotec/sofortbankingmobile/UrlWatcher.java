/*
 * Declares a single method that returns the current url as a string.
 */
package com.cynotec.sofortbankingmobile;

public interface UrlWatcher
{
    String GetCurrentUrl();
}
