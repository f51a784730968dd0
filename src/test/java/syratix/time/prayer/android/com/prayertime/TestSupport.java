package syratix.time.prayer.android.com.prayertime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import prayerserver.PrayerTimeServer;

/**
 * What the tests and the start share: the prayer-time server's port, its answer, a fixed clock,
 * and reading the screen.
 */
class TestSupport {

    static int serverPort() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.baseurl)).getPort();
    }

    /** Serves the chosen five times for Istanbul, the default city; any other city gets 404. */
    static HttpServer serveIstanbul(String... times) throws IOException {
        return PrayerTimeServer.start(serverPort(), city -> city.equals("Istanbul") ? times : null);
    }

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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The drawable resource that a list row's bell shows. */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.IV_ring)).getDrawable()).getCreatedFromResId();
    }
}
