package com.cynotec.sofortbankingmobile;

import android.net.Uri;

import java.util.Locale;

/**
 * Accepts only https urls on the exact host cynotec.com or any subdomain of it; the path and port
 * are not checked.
 */
public class PaymentUrlValidator
{
    final String PAYMENT_URL_HOST = "cynotec.com";
    /**
     * The leading dot keeps look-alike hosts out: "pay.cynotec.com" matches, "notcynotec.com" does
     * not.
     */
    final String PAYMENT_URL_HOST_SUBDOMAIN = "." + PAYMENT_URL_HOST;

    /**
     * Determines if the passed payment url is valid and safe
     *
     * @param paymentUrl the payment url in form of a string
     * @return true if the passed url points to a valid and safe sofort payment site, otherwise false
     */
    public Boolean isValid(String paymentUrl)
    {
        if(paymentUrl == null || paymentUrl.isEmpty())
        {
            return false;
        }

        Uri url = Uri.parse(paymentUrl);
        // A relative or scheme-less string parses without error but has a null host, so it is
        // rejected below.
        String host = url.getHost();

        if(host == null || !"https".equalsIgnoreCase(url.getScheme()))
        {
            return false;
        }

        host = host.toLowerCase(Locale.getDefault());

        if(!host.equals(PAYMENT_URL_HOST) && !host.endsWith(PAYMENT_URL_HOST_SUBDOMAIN))
        {
            return false;
        }

        return true;
    }
}
