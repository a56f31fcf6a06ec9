/*
 * Shows CertificateDialogFragment in a Robolectric activity and reads its TextViews back to check
 * what each detail field displays. Each test goes through show, which commits the fragment under
 * the tag "certificate", runs that transaction at once and checks the dialog title, so later
 * lookups by that tag find it.
 */
package com.cynotec.sofortbankingmobile.Certificate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.cynotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CertificateDialogFragmentTest
{
    /**
     * Ids of the eight content labels, in the same order as the expected array in
     * showsTheEightDetailFields; the loop pairs the two by index, so reordering one without the
     * other breaks the test.
     */
    private static final int[] LABELS = {
        R.id.lbl_issuedTo_common_name_content, R.id.lbl_issuedTo_organisation_content,
        R.id.lbl_issuedTo_organisational_unit_content, R.id.lbl_issuedBy_common_name_content,
        R.id.lbl_issuedBy_organisation_content, R.id.lbl_issuedBy_organisational_unit_content,
        R.id.lbl_validity_notBefore_content, R.id.lbl_validity_notAfter_content,
    };

    /**
     * setup takes the activity through create, start and resume so fragment transactions can run;
     * the controller is kept so a test can recreate the activity.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();

    private Dialog show(DialogFragment fragment)
    {
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragment.show(fragmentManager, "certificate");
        // show only schedules the transaction, so without running it here the dialog would not
        // exist yet on the next line.
        fragmentManager.executePendingTransactions();
        Dialog dialog = fragment.getDialog();
        assertEquals(activity.getString(R.string.certificateViewerTitle), shadowOf(dialog.getWindow()).getTitle());
        return dialog;
    }

    private static String label(Dialog dialog, int id)
    {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEightDetailFields()
    {
        CertificateDetails details = new CertificateDetails();
        details.IssuedToCommonName = "www.cynotec.com";
        details.IssuedToOrganisation = "Cynotec GmbH";
        details.IssuedToOrganisationalUnit = "Payments";
        details.IssuedByCommonName = "Cynotec Test CA";
        details.IssuedByOrganisation = "Cynotec Trust";
        details.IssuedByOrganisationalUnit = "Test Roots";
        // Dates are passed as ready-made strings and are expected to appear unchanged.
        details.ValidNotBefore = "Dec 16, 2026";
        details.ValidNotAfter = "Nov 22, 2126";
        String[] expected = {
            details.IssuedToCommonName, details.IssuedToOrganisation, details.IssuedToOrganisationalUnit,
            details.IssuedByCommonName, details.IssuedByOrganisation, details.IssuedByOrganisationalUnit,
            details.ValidNotBefore, details.ValidNotAfter,
        };

        Dialog dialog = show(new CertificateDialogFragment(details));

        for (int i = 0; i < LABELS.length; i++) {
            assertEquals(expected[i], label(dialog, LABELS[i]));
        }
    }

    @Test
    public void opensWithoutDetails()
    {
        // The no-argument constructor gives no details, yet the labels must still exist, be
        // visible and show empty text.
        Dialog dialog = show(new CertificateDialogFragment());

        assertEquals(View.VISIBLE, dialog.findViewById(LABELS[0]).getVisibility());
        assertEquals("", label(dialog, LABELS[0]));
    }

    @Test
    public void keepsTheDetailsWhenTheActivityIsRecreated()
    {
        CertificateDetails details = new CertificateDetails();
        details.IssuedToCommonName = "www.cynotec.com";
        show(new CertificateDialogFragment(details));

        // recreate destroys and rebuilds the activity, so the fragment is restored through the new
        // activity's manager; the common name still showing proves the details survive that.
        FragmentManager fragmentManager = controller.recreate().get().getFragmentManager();
        fragmentManager.executePendingTransactions();
        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag("certificate");

        assertEquals("www.cynotec.com", label(fragment.getDialog(), LABELS[0]));
    }
}
