package com.cynotec.sofortbankingmobile.Certificate;

import android.net.http.SslCertificate;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Flags a certificate as EV when any listed policy OID appears in its certificate policies
 * extension.
 */
public class ExtendedValidationValidator
{
    // policy OIDs of extended validation certificates
    protected List<String> evOIDs = new ArrayList<String>();

    public ExtendedValidationValidator()
    {
        // The list may hold repeats. A match ends the search, so a repeat never changes the
        // result.
        evOIDs.add("2.16.840.1.113733.1.7.23.6");
        evOIDs.add("1.3.6.1.4.1.6449.1.2.1.5.1");
        evOIDs.add("1.3.6.1.4.1.6449.1.2.1.5.1");
        evOIDs.add("1.3.6.1.4.1.6334.1.100.1");
        evOIDs.add("2.16.840.1.114412.2.1");
        evOIDs.add("2.16.528.1.1001.1.1.1.12.6.1.1.1");
        evOIDs.add("2.16.840.1.114028.10.1.2");
        evOIDs.add("2.16.840.1.114028.10.1.2");
        evOIDs.add("1.3.6.1.4.1.14370.1.6");
        evOIDs.add("1.3.6.1.4.1.14370.1.6");
        evOIDs.add("1.3.6.1.4.1.4146.1.1");
        evOIDs.add("1.3.6.1.4.1.4146.1.1");
        evOIDs.add("2.16.840.1.114413.1.7.23.3");
        evOIDs.add("1.3.6.1.4.1.6334.1.100.1");
        evOIDs.add("1.3.6.1.4.1.782.1.2.1.8.1");
        evOIDs.add("1.3.6.1.4.1.8024.0.2.100.1.2");
        evOIDs.add("2.16.840.1.114404.1.1.2.4.1");
        evOIDs.add("2.16.840.1.114404.1.1.2.4.1");
        evOIDs.add("1.2.392.200091.100.721.1");
        evOIDs.add("1.2.392.200091.100.721.1");
        evOIDs.add("2.16.840.1.114414.1.7.23.3");
        evOIDs.add("2.16.756.1.89.1.2.1.1");
        evOIDs.add("2.16.840.1.113733.1.7.48.1");
        evOIDs.add("2.16.840.1.113733.1.7.48.1");
        evOIDs.add("1.3.6.1.4.1.6449.1.2.1.5.1");
        evOIDs.add("1.3.6.1.4.1.6449.1.2.1.5.1");
        evOIDs.add("2.16.840.1.114413.1.7.23.3");
        evOIDs.add("2.16.840.1.113733.1.7.23.6");
        evOIDs.add("2.16.840.1.113733.1.7.23.6");
        evOIDs.add("2.16.840.1.114404.1.1.2.4.1");
    }

    /**
     * Returns false when the certificate bytes are missing or cannot be parsed. Only a found OID
     * gives true.
     */
    public Boolean isValid(SslCertificate sslCert)
    {
        Boolean result = false;

        // The platform object exposes no DER encoding directly. Its saved state is used to get the
        // raw bytes.
        Bundle sslCertBundle = SslCertificate.saveState(sslCert);
        byte[] bytes = sslCertBundle.getByteArray("x509-certificate");

        if(bytes != null)
        {
            try {
                // the certificate is EV if its certificate policies extension holds one of the known policy OIDs
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate x509Certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(bytes));
                List<String> policyOIDs = getPolicyOIDs(x509Certificate);

                Iterator<String> iterator = this.evOIDs.iterator();

                while (iterator.hasNext()) {
                    String oid = iterator.next();

                    if (policyOIDs.contains(oid)) {
                        result = true;
                        break;
                    }
                }
            } catch (CertificateException e) {
            }
        }

        return result;
    }

    /**
     * Returns the policy identifiers of the certificate policies extension (2.5.29.32) in dotted
     * form, or an empty list when the certificate has no such extension.
     */
    private List<String> getPolicyOIDs(X509Certificate certificate)
    {
        List<String> oids = new ArrayList<String>();
        byte[] extension = certificate.getExtensionValue("2.5.29.32");

        if(extension != null)
        {
            // OCTET STRING { SEQUENCE OF PolicyInformation }, each PolicyInformation being
            // SEQUENCE { policyIdentifier OBJECT IDENTIFIER, policyQualifiers OPTIONAL }
            ByteBuffer der = ByteBuffer.wrap(extension);
            readHeader(der);
            int end = readHeader(der) + der.position();

            while (der.position() < end) {
                int next = readHeader(der) + der.position();
                oids.add(decodeOID(der, readHeader(der)));
                der.position(next);
            }
        }

        return oids;
    }

    /**
     * Skips the tag of the DER element at the buffer's position and reads its length, leaving the
     * position at the start of its content.
     */
    private static int readHeader(ByteBuffer der)
    {
        der.get();
        int length = der.get() & 0xff;

        if(length > 0x7f)
        {
            int count = length & 0x7f;
            length = 0;

            while (count-- > 0) {
                length = (length << 8) | (der.get() & 0xff);
            }
        }

        return length;
    }

    /**
     * Reads the given number of OBJECT IDENTIFIER content bytes and returns their dotted form.
     */
    private static String decodeOID(ByteBuffer der, int length)
    {
        StringBuilder oid = new StringBuilder();
        long value = 0;

        for (int i = 0; i < length; i++) {
            byte b = der.get();
            value = (value << 7) | (b & 0x7f);

            if((b & 0x80) == 0)
            {
                if(oid.length() == 0)
                {
                    // the first subidentifier holds the first two arcs as 40 * first + second
                    long first = Math.min(value / 40, 2);
                    oid.append(first).append('.').append(value - 40 * first);
                } else {
                    oid.append('.').append(value);
                }

                value = 0;
            }
        }

        return oid.toString();
    }
}
