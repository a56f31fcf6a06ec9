/*
 * Serializable holder for a certificate's issued-to and issued-by name parts, its validity dates
 * as formatted text, and an EV flag that starts false until CertificateDetailsExtractor sets it.
 */
package com.cynotec.sofortbankingmobile.Certificate;

import java.io.Serializable;

public class CertificateDetails implements Serializable
{
    public String IssuedToCommonName;
    public String IssuedToOrganisation;
    public String IssuedToOrganisationalUnit;
    public String IssuedByCommonName;
    public String IssuedByOrganisation;
    public String IssuedByOrganisationalUnit;
    public String ValidNotBefore;
    public String ValidNotAfter;
    public Boolean IsEV;

    public CertificateDetails() {
        IsEV = false;
    }
}
