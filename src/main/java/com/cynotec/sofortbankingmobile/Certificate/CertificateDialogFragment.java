/*
 * Dialog fragment that shows a CertificateDetails in text views. The details arrive through the
 * constructor and are written to the saved instance state. When the framework recreates the
 * fragment through the no-argument constructor, onCreateView reads them back before filling the
 * views.
 */
package com.cynotec.sofortbankingmobile.Certificate;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynotec.R;

public class CertificateDialogFragment extends DialogFragment
{
    /**
     * Key shared by onSaveInstanceState and onCreateView; both must use the same key or the
     * details are lost on recreation.
     */
    private static final String STATE_CERTIFICATE = "certificate";
    private CertificateDetails certificate;

    /**
     * The framework recreates fragments through this no-argument constructor, which leaves
     * certificate null until onCreateView restores it from the saved state.
     */
    public CertificateDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    /**
     * Chains to the no-argument constructor. The details then live only in this field until
     * onSaveInstanceState writes them to the bundle.
     */
    public CertificateDialogFragment(CertificateDetails certificate) {
        this();
        this.certificate = certificate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate_dialog, container);

        // After recreation the field is null because the empty constructor was used, so the saved
        // bundle is the only source of the details.
        if(savedInstanceState != null)
        {
            this.certificate = (CertificateDetails) savedInstanceState.getSerializable(STATE_CERTIFICATE);
        }

        getDialog().setTitle(R.string.certificateViewerTitle);

        // With no details given or restored, the views are left as inflated rather than failing on
        // a null.
        if(this.certificate != null)
        {
            TextView issuedToCommonName = view.findViewById(R.id.lbl_issuedTo_common_name_content);
            TextView issuedToOrganisation = view.findViewById(R.id.lbl_issuedTo_organisation_content);
            TextView issuedToOrganisationalUnit = view.findViewById(R.id.lbl_issuedTo_organisational_unit_content);
            TextView issuedByCommonName = view.findViewById(R.id.lbl_issuedBy_common_name_content);
            TextView issuedByOrganisation = view.findViewById(R.id.lbl_issuedBy_organisation_content);
            TextView issuedByOrganisationalUnit = view.findViewById(R.id.lbl_issuedBy_organisational_unit_content);
            TextView validityNotBefore = view.findViewById(R.id.lbl_validity_notBefore_content);
            TextView validityNotAfter = view.findViewById(R.id.lbl_validity_notAfter_content);

            issuedToCommonName.setText(this.certificate.IssuedToCommonName);
            issuedToOrganisation.setText(this.certificate.IssuedToOrganisation);
            issuedToOrganisationalUnit.setText(this.certificate.IssuedToOrganisationalUnit);

            issuedByCommonName.setText(this.certificate.IssuedByCommonName);
            issuedByOrganisation.setText(this.certificate.IssuedByOrganisation);
            issuedByOrganisationalUnit.setText(this.certificate.IssuedByOrganisationalUnit);

            validityNotBefore.setText(this.certificate.ValidNotBefore);
            validityNotAfter.setText(this.certificate.ValidNotAfter);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when null; a later restore then yields null and the views stay as inflated.
        outState.putSerializable(STATE_CERTIFICATE, this.certificate);
    }
}
