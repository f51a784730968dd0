/*
 * Checks that processTimerReceiver starts the ezan only when a stored prayer time equals the
 * current minute. The clock is pinned to 17:52, which the receiver writes as 05:52 PM. fire stores
 * Akşam and Yatsı in MyPref, sends the broadcast and idles the main looper, so onReceive has run
 * before anything is asserted.
 */
package syratix.time.prayer.android.com.prayertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ProcessTimerReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void registerEzan() {
        // The ezan resource is registered with ShadowMediaPlayer so that MediaPlayer.create can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.ezan),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each player made by MediaPlayer.create is collected here, so the list's size counts how
        // many ezans were started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        TestSupport.setClock(17, 52);
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(null);
    }

    private void fire(String aksam, String yatsi) {
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("aksamezani", aksam).putString("yatsiezani", yatsi).commit();
        app.sendBroadcast(new Intent(app, processTimerReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheEzanOnlyWhenAnAlarmOnPrayerTimeIsNow() {
        // Akşam is off and Yatsı's 07:18 PM is not 05:52 PM, so no player is created.
        fire("yik", "07:18 PM");
        assertEquals(0, players.size());

        fire("05:52 PM", "yik");
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }
}
