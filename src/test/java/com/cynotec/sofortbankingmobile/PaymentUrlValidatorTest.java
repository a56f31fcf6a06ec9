/*
 * Checks which URLs the validator accepts as payment pages: only https URLs whose host is the
 * payment domain or one of its subdomains.
 */
package com.cynotec.sofortbankingmobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentUrlValidatorTest
{
    private final PaymentUrlValidator validator = new PaymentUrlValidator();

    @Test
    public void acceptsTheHostAndItsSubdomainsInAnyCase()
    {
        assertTrue(validator.isValid("https://cynotec.com/payment/start"));
        // An upper-case scheme, a mixed-case host, a subdomain and an explicit port are all
        // accepted.
        assertTrue(validator.isValid("HTTPS://Pay.CYNOTEC.com:8443/x"));
    }

    @Test
    public void rejectsMissingHostlessForeignAndUnencryptedUrls()
    {
        assertFalse(validator.isValid("http://cynotec.com/payment/start"));
        assertFalse(validator.isValid(null));
        assertFalse(validator.isValid(""));
        assertFalse(validator.isValid("/payment/start"));
        // With no scheme this parses as a path with no host, so it is rejected.
        assertFalse(validator.isValid("cynotec.com/payment"));
        assertFalse(validator.isValid("https://example.com/payment"));
        // A host that only ends with the domain name, with no dot before it, is not a subdomain.
        assertFalse(validator.isValid("https://notcynotec.com/payment"));
    }
}
