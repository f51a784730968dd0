/*
 * Prints a single run of the app instead of asserting anything. If a -Dcity value is given, it is
 * stored in the default preferences before the activity starts, so that the request uses it. After
 * waitForAnswer, the title, the city, each row with its alarm state, the countdown and the latest
 * toast are written to standard output.
 */
package syratix.time.prayer.android.com.prayertime;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prayerserver.PrayerTimeServer;

/**
 * The README's start command: opens MainActivity, the launcher, as its users open it, and prints
 * what the screen shows, with the prayer-time server's stand-in running on the port of
 * R.string.baseurl. -Dcity=... sets the app's "city" setting first. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String city = System.getProperty("city");
        if (city != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("city", city).commit();
        }

        // The server is started before the activity is set up, so the request sent while the
        // activity starts finds the port listening.
        PrayerTimeServer.main(new String[]{String.valueOf(TestSupport.serverPort())});
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.waitForAnswer(activity);
        View screen = activity.findViewById(android.R.id.content);

        System.out.println("Title:    " + activity.getSupportActionBar().getTitle());
        System.out.println("City:     " + TestSupport.text(screen, R.id.TV_locacion));
        ListView lv = (ListView) activity.findViewById(R.id.LV_time);
        ListAdapter adapter = lv.getAdapter();
        // When the request has failed there is no adapter, so no rows are printed and the Toast
        // line shows the error instead.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            // A row's alarm counts as on only when its bell shows the active icon.
            boolean on = TestSupport.icon(row) == R.drawable.icon_notification_active;
            System.out.println("Row:      " + TestSupport.text(row, R.id.TV_Ezan_isimleri) + "  "
                    + TestSupport.text(row, R.id.TV_Ezan_saati) + "  alarm " + (on ? "on" : "off"));
        }
        System.out.println("Next:     " + TestSupport.text(screen, R.id.TV_bilgimetni) + "  "
                + TestSupport.text(screen, R.id.TV_saat));
        System.out.println("Toast:    " + ShadowToast.getTextOfLatestToast());
    }
}
