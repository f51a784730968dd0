/*
 * Robolectric tests of how MainActivity starts, asks for storage and runs its lifecycle. The first
 * test checks the action-bar title, the city label with no city chosen, and a permission request
 * with code 1. The second replies to that request through answer, as the system dialog would. It
 * expects a denial or a cancelled dialog to make the activity ask again, and a grant to end the
 * asking. The last test passes if nothing throws along the way.
 */
package syratix.time.prayer.android.com.prayertime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The single permission the activity is expected to ask for; answer also returns it as the
     * names that the results refer to.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void startShowsTitleAndCityAndAsksForStorage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Prayer Time", activity.getSupportActionBar().getTitle().toString());
        assertEquals("ISTANBUL", ((TextView) activity.findViewById(R.id.TV_locacion)).getText().toString());
        // Robolectric records the activity's last permission request, so its code and permissions
        // can be compared here.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
    }

    @Test
    public void refusedOrEmptyPermissionAnswerAsksAgainAndGrantEndsIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // Each answer takes the pending dialog off the queue, so peeking afterwards shows only a
        // dialog that the activity started in reply, again with code 1.
        answer(shadow, PackageManager.PERMISSION_DENIED);
        assertEquals(1, shadow.peekNextStartedActivityForResult().requestCode);
        answer(shadow);
        assertEquals(1, shadow.peekNextStartedActivityForResult().requestCode);
        // After a grant no new dialog is started, so peeking gives null.
        answer(shadow, PackageManager.PERMISSION_GRANTED);
        assertNull(shadow.peekNextStartedActivityForResult());
    }

    /** Answers the pending permission dialog as the system does; no results is a cancelled one. */
    private static void answer(ShadowActivity shadow, int... results) {
        Intent dialog = shadow.getNextStartedActivityForResult().intent;
        // A null data intent reaches the activity as empty permission and result arrays, which is
        // how the platform reports a cancelled dialog.
        shadow.receiveResult(dialog, Activity.RESULT_OK, results.length == 0 ? null : new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * The test asserts nothing; it passes only if setup, pause, stop and destroy each run without
     * throwing.
     */
    @Test
    public void startAndStopRunTheAppIndexClient() {
        // onStart connects the client that onCreate built; onStop ends the action and disconnects.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
    }
}
