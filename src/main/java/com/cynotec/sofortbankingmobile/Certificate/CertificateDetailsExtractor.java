/*
 * Copies the subject and issuer name parts and the validity dates of an SslCertificate into a new
 * CertificateDetails, and sets its EV flag by asking ExtendedValidationValidator. The dates are
 * stored as text, so the result can be shown as it is and serialized.
 */
package com.cynotec.sofortbankingmobile.Certificate;

import android.net.http.SslCertificate;

import java.text.DateFormat;

public class CertificateDetailsExtractor
{
    protected ExtendedValidationValidator evValidator = new ExtendedValidationValidator();

    /***
     * Takes an SslCertificate object and parses its information extracting the values into a
     * CertificateDetails object
     *
     * @return the extracted details, or null if no certificate was passed
     */
    public CertificateDetails extract(SslCertificate sslCert)
    {
        CertificateDetails certDetails = null;

        if(sslCert == null)
        {
            return certDetails;
        }

        certDetails = new CertificateDetails();
        SslCertificate.DName issuedTo = sslCert.getIssuedTo();
        SslCertificate.DName issuedBy = sslCert.getIssuedBy();

        certDetails.IssuedToCommonName = issuedTo.getCName();
        certDetails.IssuedToOrganisation = issuedTo.getOName();
        certDetails.IssuedToOrganisationalUnit = issuedTo.getUName();
        certDetails.IssuedByCommonName = issuedBy.getCName();
        certDetails.IssuedByOrganisation = issuedBy.getOName();
        certDetails.IssuedByOrganisationalUnit = issuedBy.getUName();
        // DateFormat.getDateInstance uses the default locale in medium style, so the text depends
        // on the device settings and holds no time of day.
        certDetails.ValidNotBefore = DateFormat.getDateInstance().format(sslCert.getValidNotBeforeDate());
        certDetails.ValidNotAfter = DateFormat.getDateInstance().format(sslCert.getValidNotAfterDate());
        certDetails.IsEV = evValidator.isValid(sslCert);

        return certDetails;
    }
}
