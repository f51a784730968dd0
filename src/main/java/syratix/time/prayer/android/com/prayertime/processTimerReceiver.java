package syratix.time.prayer.android.com.prayertime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fired every minute by AdapterClass's repeating alarm. Plays the ezan when the clock reaches a
 * prayer whose alarm is on, that is whose MyPref key holds the current time instead of "yik".
 */
public class processTimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The rows' times are stored as the server writes them.
        String simdikiZaman = new SimpleDateFormat("hh:mm aa", Locale.US).format(new Date());

        for (String ezan : AdapterClass.ALARM_KEYS) {
            if (simdikiZaman.equals(preferences.getString(ezan, "yik"))) {
                MediaPlayer.create(context, R.raw.ezan).start();
            }
        }
    }
}
