/*
 * Checks that the extractor turns an SslCertificate into a CertificateDetails with issued-to and
 * issued-by names, formatted validity dates and an EV flag. Certificates are parsed from classpath
 * PEM resources with the standard X.509 CertificateFactory and wrapped in SslCertificate before
 * extraction.
 */
package com.cynotec.sofortbankingmobile.Certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CertificateDetailsExtractorTest
{
    private final CertificateDetailsExtractor extractor = new CertificateDetailsExtractor();

    /**
     * The leading slash makes the name absolute from the classpath root rather than relative to
     * this class's package, and try-with-resources closes the stream once the certificate is
     * parsed.
     */
    private static X509Certificate load(String name) throws Exception
    {
        try (InputStream in = CertificateDetailsExtractorTest.class.getResourceAsStream("/" + name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void extractsNamesDatesAndEvFlag() throws Exception
    {
        X509Certificate x509 = load("ev.pem");

        CertificateDetails details = extractor.extract(new SslCertificate(x509));

        assertEquals("www.cynotec.com", details.IssuedToCommonName);
        assertEquals("Cynotec GmbH", details.IssuedToOrganisation);
        assertEquals("Payments", details.IssuedToOrganisationalUnit);
        assertEquals("Cynotec Test CA", details.IssuedByCommonName);
        assertEquals("Cynotec Trust", details.IssuedByOrganisation);
        assertEquals("Test Roots", details.IssuedByOrganisationalUnit);
        // The expected text comes from the same default-locale DateFormat, so the assertion holds
        // in any locale.
        assertEquals(DateFormat.getDateInstance().format(x509.getNotBefore()), details.ValidNotBefore);
        assertEquals(DateFormat.getDateInstance().format(x509.getNotAfter()), details.ValidNotAfter);
        assertTrue(details.IsEV);
    }

    @Test
    public void isNotEvWithoutPolicyOidOrCertificateBytes() throws Exception
    {
        assertFalse(extractor.extract(new SslCertificate(load("oid-in-name.pem"))).IsEV);
        assertFalse(extractor.extract(new SslCertificate(load("plain.pem"))).IsEV);
        // This certificate is built from two names and two dates alone, with no X509Certificate
        // passed in, and must still give a false flag.
        assertFalse(extractor.extract(new SslCertificate("a", "b", new Date(0), new Date())).IsEV);
    }

    @Test
    public void nullCertificateGivesNull()
    {
        // A null input is expected to give null, not an empty details object.
        assertNull(extractor.extract(null));
    }
}
