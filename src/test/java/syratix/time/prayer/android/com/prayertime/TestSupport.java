package syratix.time.prayer.android.com.prayertime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.robolectric.shadows.ShadowToast;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** What the tests and the start share: waiting for the prayer-time answer, and a fixed clock. */
class TestSupport {

    /** Runs the main looper until the request has shown the list or a toast, or 5 s have passed. */
    static void waitForAnswer(MainActivity activity) throws InterruptedException {
        ListView lv = (ListView) activity.findViewById(R.id.LV_time);
        for (int i = 0; i < 500 && lv.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Makes the local clock read hour:minute and 30 seconds, by a default time zone with the
     * needed offset, so that a test sees the same minute at any time of day. Undo with
     * TimeZone.setDefault(null).
     */
    static void setClock(int hour, int minute) {
        long day = 24 * 3600 * 1000L;
        long offset = Math.floorMod((hour * 60 + minute) * 60000L + 30000L - System.currentTimeMillis(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Test"));
    }
}
