/*
 * Runs MainActivity against a local HTTP server that answers Istanbul with TIMES. It checks the
 * list, the countdown, the 24-hour conversion, server errors and the bell's alarms. Before each
 * test the server starts on the base URL's port. openAt pins the local clock to a chosen minute
 * and then waits on the main looper for the asynchronous answer. After each test the server, the
 * default time zone and the locale are restored, so that one test's clock or locale can't carry
 * into the next.
 */
package syratix.time.prayer.android.com.prayertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.TimeZone;

/** The jobs that run through the prayer-time server's answer, with chosen times and clock. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {
    /**
     * Listed in server order sabah, oglen, ikindi, aksam, yatsi; the countdown cases below are
     * worked against these five values.
     */
    private static final String[] TIMES = {"05:30 AM", "12:30 PM", "03:45 PM", "06:10 PM", "07:40 PM"};
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = TestSupport.serveIstanbul(TIMES);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // A null default makes TimeZone fall back to the system zone, which undoes setClock.
        TimeZone.setDefault(null);
        Locale.setDefault(Locale.US);
    }

    /**
     * The clock is set before the activity is built, so the first countdown it shows already reads
     * the chosen minute.
     */
    private static MainActivity openAt(int hour, int minute) throws InterruptedException {
        TestSupport.setClock(hour, minute);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.waitForAnswer(activity);
        return activity;
    }

    /**
     * Joins the countdown's label and time; when both are empty, as after a failed request, this
     * gives a single space.
     */
    private static String countdown(MainActivity activity) {
        View screen = activity.findViewById(android.R.id.content);
        return TestSupport.text(screen, R.id.TV_bilgimetni) + " " + TestSupport.text(screen, R.id.TV_saat);
    }

    @Test
    public void listShowsTheServedTimesWithEveryAlarmOff() throws Exception {
        ListView lv = (ListView) openAt(10, 45).findViewById(R.id.LV_time);
        ListAdapter adapter = lv.getAdapter();

        assertEquals(5, adapter.getCount());
        String[] names = {"Sabah", "Öğle", "İkindi", "Akşam", "Yatsı"};
        for (int i = 0; i < 5; i++) {
            View row = adapter.getView(i, null, lv);
            assertEquals(names[i], TestSupport.text(row, R.id.TV_Ezan_isimleri));
            assertEquals(TIMES[i], TestSupport.text(row, R.id.TV_Ezan_saati));
            // Nothing has been stored in MyPref, so every row's bell must show the alarm as off.
            assertEquals(R.drawable.icon_notification_passive, TestSupport.icon(row));
        }
    }

    @Test
    public void countdownNamesTheNextPrayerAndTheTimeLeft() throws Exception {
        // From 10:45 the next prayer is Öğle at 12:30, which is 1 hour 45 minutes away.
        assertEquals("Time left until Öğle 01:45", countdown(openAt(10, 45)));
    }

    @Test
    public void countdownBorrowsAnHourTurnsAtAPrayersMinuteAndWrapsToSabah() throws Exception {
        // 15:45 minus 13:50: 45 is fewer minutes than 50, so an hour is borrowed, giving 14:105
        // minus 13:50, that is 01:55.
        assertEquals("Time left until İkindi 01:55", countdown(openAt(13, 50)));
        assertEquals("Time left until Öğle 00:20", countdown(openAt(12, 10)));
        assertEquals("Time left until İkindi 03:05", countdown(openAt(12, 40)));
        // After Yatsı at 19:40 the next prayer is Sabah at 05:30 the next day: from 22:10 that is
        // 1:50 to midnight plus 5:30, giving 07:20.
        assertEquals("Time left until Sabah 07:20", countdown(openAt(22, 10)));
        assertEquals("Time left until Sabah 06:30", countdown(openAt(23, 0)));
        assertEquals("Time left until Sabah 01:45", countdown(openAt(3, 45)));
        // Sabah at 05:30 has passed at 05:40, so the countdown turns to Öğle at 12:30, 6 hours 50
        // minutes away.
        assertEquals("Time left until Öğle 06:50", countdown(openAt(5, 40)));
    }

    @Test
    public void converterWritesTwentyFourHourTimeOrNull() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        assertEquals("19:30", activity.converter("07:30 PM"));
        assertNull(activity.converter("half past seven"));
        // Under a Turkish default locale, "PM" must still parse and give the same 24-hour result.
        Locale.setDefault(new Locale("tr", "TR"));
        assertEquals("19:30", activity.converter("07:30 PM"));
    }

    @Test
    public void unknownCityOrServerDownShowsTheErrorAndNoList() throws Exception {
        // The test server answers only "Istanbul", so this city gets a 404 that the activity is
        // expected to show in a toast.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("city", "Atlantis").commit();
        MainActivity unknown = openAt(10, 45);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertNull(((ListView) unknown.findViewById(R.id.LV_time)).getAdapter());

        // Nulling the field keeps the @After step from stopping the server a second time.
        server.stop(0);
        server = null;
        // Without this reset, waitForAnswer would see the earlier 404 toast and return before the
        // second request had failed.
        ShadowToast.reset();
        MainActivity down = openAt(10, 45);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("retrofit.RetrofitError"));
        assertNull(((ListView) down.findViewById(R.id.LV_time)).getAdapter());
        assertEquals(" ", countdown(down));
    }

    @Test
    public void bellSwitchesThePrayersAlarmOnAndOffAndKeepsItWhileAnotherIsOn() throws Exception {
        MainActivity activity = openAt(10, 45);
        ListView lv = (ListView) activity.findViewById(R.id.LV_time);
        View row = lv.getAdapter().getView(1, null, lv);
        SharedPreferences preferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));

        // Turning Öğle's alarm on stores its time under oglenezani and schedules an alarm that
        // repeats every 60000 ms and targets processTimerReceiver.
        row.findViewById(R.id.IV_ring).performClick();
        assertEquals("12:30 PM", preferences.getString("oglenezani", null));
        assertEquals("Alarm set for Öğle", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_notification_active, TestSupport.icon(row));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(processTimerReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // A freshly built row also shows the bell as on, so the state lasts beyond the view that
        // was clicked.
        assertEquals(R.drawable.icon_notification_active, TestSupport.icon(lv.getAdapter().getView(1, null, lv)));
        View ikindi = lv.getAdapter().getView(2, null, lv);
        // İkindi's alarm is turned on too, so that turning Öğle off can be checked while another
        // alarm is still on.
        ikindi.findViewById(R.id.IV_ring).performClick();

        // Turning Öğle off writes "yik" back, but the repeating alarm must stay while İkindi is
        // still on.
        row.findViewById(R.id.IV_ring).performClick();
        assertEquals("yik", preferences.getString("oglenezani", null));
        assertEquals("Alarm cancelled for Öğle", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_notification_passive, TestSupport.icon(row));
        assertEquals(60000, alarms.peekNextScheduledAlarm().getIntervalMs());
        ikindi.findViewById(R.id.IV_ring).performClick();
        // Once no prayer's alarm is on, the repeating alarm is expected to be cancelled.
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(R.drawable.icon_notification_passive, TestSupport.icon(lv.getAdapter().getView(1, null, lv)));
    }
}
