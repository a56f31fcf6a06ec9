/*
 * Callback with one method that receives a Boolean success flag.
 */
package com.cynotec.sofortbankingmobile.Certificate;

public interface IRootCAPinningResult
{
    void processPinngingResult(Boolean isPinningSuccess);
}
