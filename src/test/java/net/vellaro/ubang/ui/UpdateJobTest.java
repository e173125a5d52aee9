/*
 * Checks the update offer on the home screen against the test server's published APK version. The
 * first test publishes version 2 and expects the update dialog. Its positive button must start an
 * ACTION_VIEW intent for the APK's URL. The finally block resets the server to version 1 with an
 * empty URL, so later tests, including the second one here, see no newer version and no dialog.
 */
package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import net.vellaro.ubang.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateJobTest extends JobTestBase {


    @Test
    public void aNewerVersionIsOffered() throws Exception {
        server.setApk(2, "2.0", "http://agent.example/files/ubang-2.0.apk");
        try {
            login(newPhone());
            BaseOrderActivity1 main = start(BaseOrderActivity1.class, new Intent());
            // The dialog appears only after the version check comes back, so the test polls for
            // it.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("版本更新", shadowOf(offer).getTitle().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the click's work finish before reading which activity the home screen started.
            idle();
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("http://agent.example/files/ubang-2.0.apk", install.getDataString());
        } finally {
            server.setApk(1, "1.0", "");
        }
    }

    @Test
    public void theInstalledVersionIsNotOffered() throws Exception {
        login(newPhone());
        start(BaseOrderActivity1.class, new Intent());
        idle();
        // No dialog at all means the installed version was judged current.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
