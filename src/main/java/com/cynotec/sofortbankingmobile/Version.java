/*
 * Constants that SofortUserAgent joins as NAME/NUMBER at the start of the user agent extension.
 */
package com.cynotec.sofortbankingmobile;

public class Version
{
    public static final String NAME = "SofortMobileSDK";
    public static final String NUMBER = "1";
}
