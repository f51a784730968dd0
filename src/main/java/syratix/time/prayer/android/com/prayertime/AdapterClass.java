/*
 * Shows each Listview_Time as a list row with its name, its time and a bell icon, and lets a tap
 * on the icon switch that row's alarm on or off. The on/off state lives in the MyPref
 * SharedPreferences under one key per prayer. getView reads it to pick the icon, and the click
 * listener rewrites it on each tap. Switching any prayer on calls StartAlarm, which schedules one
 * repeating broadcast to processTimerReceiver that all prayers share. Switching one off calls
 * CancelAlarm, which stops that broadcast only once every key in ALARM_KEYS reads as off. Rows
 * whose name matches none of the five prayer strings keep the layout's icon, and taps on them do
 * nothing.
 */
package syratix.time.prayer.android.com.prayertime;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class AdapterClass extends BaseAdapter {
    /** Each prayer's key in MyPref. */
    static final String[] ALARM_KEYS = {"sabahezani", "oglenezani", "ikindiezani", "aksamezani", "yatsiezani"};

    LayoutInflater inflator;
    Activity activity;
    List<Listview_Time> list;
    SharedPreferences preferences;
    MediaPlayer clicksound;
    String output;

    public AdapterClass(Activity activity, List<Listview_Time> mlist) {
        // Used by getView to build each row from R.layout.satir.
        inflator = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        // The list is held by reference. getCount and getView read it live, so the caller's later
        // changes show up once the adapter is told to redraw.
        this.list = mlist;
        // Each prayer has its own key here. "yik" means the alarm is off, and
        // any other value is the time saved when it was switched on. A missing key reads as "yik",
        // so every alarm starts off.
        preferences = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);


    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id, so an id stays tied to a row only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // One editor is made per getView call and kept by this row's click listener. Each tap
        // commits through it, and commit writes synchronously, so the new value is already
        // readable when StartAlarm or CancelAlarm runs.
        final SharedPreferences.Editor editor = preferences.edit();

        // A new row is inflated on every call and convertView is never reused, so each row gets
        // its own listener and icon state.
        View satirview = inflator.inflate(R.layout.satir, null);
        final ImageView iv=(ImageView) satirview.findViewById(R.id.IV_ring);
        TextView tv_saat = (TextView) satirview.findViewById(R.id.TV_Ezan_saati);
        TextView tv_isim = (TextView) satirview.findViewById(R.id.TV_Ezan_isimleri);

        // The listener captures this entry: its name decides which preference key is toggled, and
        // its time string is what gets stored when the alarm is switched on.
        final Listview_Time lv_1=list.get(position);

        tv_isim.setText(lv_1.getEzan_adi());
        tv_saat.setText(lv_1.getEzan_saati());

        // Names are compared with localized string resources, so entries must be built from the
        // same resources or no branch matches. Example: sabahezani holding a stored time gives the
        // active icon; a missing key reads "yik" and gives the passive one.
        if(lv_1.getEzan_adi().equals(activity.getString(R.string.sabah_ezani)))
        {
            if (preferences.getString("sabahezani", "yik").equals("yik"))
            {
                iv.setImageResource(R.drawable.icon_notification_passive);
            }
            else
            {
                iv.setImageResource(R.drawable.icon_notification_active);
            }
        }
        if(lv_1.getEzan_adi().equals(activity.getString(R.string.oglen_ezani)))
        {
            if (preferences.getString("oglenezani", "yik").equals("yik"))
            {
                iv.setImageResource(R.drawable.icon_notification_passive);
            }
            else
            {
                iv.setImageResource(R.drawable.icon_notification_active);
            }
        }
        if(lv_1.getEzan_adi().equals(activity.getString(R.string.ikindi_ezani)))
        {
            if (preferences.getString("ikindiezani", "yik").equals("yik"))
            {
                iv.setImageResource(R.drawable.icon_notification_passive);
            }
            else
            {
                iv.setImageResource(R.drawable.icon_notification_active);
            }
        }
        if(lv_1.getEzan_adi().equals(activity.getString(R.string.aksam_ezani)))
        {
            if (preferences.getString("aksamezani", "yik").equals("yik"))
            {
                iv.setImageResource(R.drawable.icon_notification_passive);
            }
            else
            {
                iv.setImageResource(R.drawable.icon_notification_active);
            }
        }

        if(lv_1.getEzan_adi().equals(activity.getString(R.string.yatsi_ezani)))
        {
            if (preferences.getString("yatsiezani", "yik").equals("yik"))
            {
                iv.setImageResource(R.drawable.icon_notification_passive);
            }
            else
            {
                iv.setImageResource(R.drawable.icon_notification_active);
            }
        }


        // The listener reads the preference again at tap time instead of trusting the icon, so the
        // toggle follows the stored state even if it changed after the row was drawn.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lv_1.getEzan_adi().equals(activity.getString(R.string.sabah_ezani)))
                {
                    // Off to on: any value other than "yik" counts as on, so storing the row's
                    // time string marks this prayer as on.
                    if(preferences.getString("sabahezani", "yik").equals("yik"))
                    {
                        editor.putString("sabahezani",lv_1.getEzan_saati());
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_kuruldu)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_active);
                        // StartAlarm runs on every switch-on, even when another prayer already
                        // keeps the shared alarm running. The same request code and
                        // FLAG_UPDATE_CURRENT make the new schedule replace the old one, counting
                        // again from now.
                        StartAlarm();



                    }else{
                        // Writing "yik" marks the prayer off. It must be committed before
                        // CancelAlarm, or CancelAlarm's scan would still see this key as on and
                        // return early.
                        editor.putString("sabahezani","yik");
                        editor.commit();

                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_iptal_edildi)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_passive);
                        // The shared alarm stops only when no other prayer is stored as on.
                        CancelAlarm();





                    }

                }else if(lv_1.getEzan_adi().equals(activity.getString(R.string.oglen_ezani))){
                    // Same toggle as the sabah_ezani branch, using the key oglenezani.
                    if(preferences.getString("oglenezani", "yik").equals("yik"))
                    {
                        editor.putString("oglenezani",lv_1.getEzan_saati());
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_kuruldu)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_active);
                        StartAlarm();

                    }else{
                        editor.putString("oglenezani","yik");
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_iptal_edildi)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_passive);
                        CancelAlarm();

                    }

                }else if(lv_1.getEzan_adi().equals(activity.getString(R.string.ikindi_ezani))){
                    // Same toggle, using the key ikindiezani.
                    if(preferences.getString("ikindiezani", "yik").equals("yik"))
                    {
                        editor.putString("ikindiezani",lv_1.getEzan_saati());
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_kuruldu)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_active);
                        StartAlarm();

                    }else{
                        editor.putString("ikindiezani","yik");
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_iptal_edildi)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_passive);
                        CancelAlarm();
                    }
                }
                else if(lv_1.getEzan_adi().equals(activity.getString(R.string.aksam_ezani))){
                    // Same toggle, using the key aksamezani.
                    if(preferences.getString("aksamezani", "yik").equals("yik"))
                    {
                        editor.putString("aksamezani",lv_1.getEzan_saati());
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_kuruldu)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_active);
                        StartAlarm();

                    }else{
                        editor.putString("aksamezani","yik");
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_iptal_edildi)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_passive);
                        CancelAlarm();
                    }
                }else if(lv_1.getEzan_adi().equals(activity.getString(R.string.yatsi_ezani))){
                    // Same toggle, using the key yatsiezani.
                    if(preferences.getString("yatsiezani", "yik").equals("yik"))
                    {
                        editor.putString("yatsiezani",lv_1.getEzan_saati());
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_kuruldu)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_active);
                        StartAlarm();

                    }else{
                        editor.putString("yatsiezani","yik");
                        editor.commit();
                        Toast.makeText(activity,activity.getString(R.string.icin_alarm_iptal_edildi)+" "+lv_1.getEzan_adi(),Toast.LENGTH_SHORT).show();
                        iv.setImageResource(R.drawable.icon_notification_passive);
                        CancelAlarm();
                    }
                }
            }
        });


        return satirview;
    }

    /**
     * The target class and request code 0 must match StartAlarm. If they differ, cancel finds no
     * matching PendingIntent and the alarm keeps firing. While another prayer is still on, the
     * shared alarm is left running for it.
     */
    private void CancelAlarm() {
        // Iptal edilen ezan alarmi
        for (String ezan : ALARM_KEYS) {
            // Any key holding something other than "yik" means that prayer still needs the shared
            // alarm. Example: sabahezani was just set to "yik" but aksamezani holds a time, so the
            // loop returns at aksamezani. getView uses the same key literals as ALARM_KEYS, so a
            // renamed key must be changed in both places.
            if (!preferences.getString(ezan, "yik").equals("yik")) {
                return;
            }
        }

        Intent intent = new Intent(activity, processTimerReceiver.class);
        // If no matching PendingIntent exists yet, this call creates one, and cancel then has no
        // scheduled alarm to remove.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                activity, 0, intent, 0);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

    /**
     * Fires processTimerReceiver right away and then every minute, waking the
     * device. The schedule does not depend on any single prayer's time.
     */
    public void StartAlarm()
    {
        // Zamanli tetikleme icin.
        AlarmManager processTimer = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // An explicit intent to processTimerReceiver. Together with request code 0, it yields the
        // single PendingIntent that every prayer's switch-on reuses.
        Intent processTimerIntent = new Intent(activity, processTimerReceiver.class);
        PendingIntent pendingProcessTimerIntent =
                PendingIntent.getBroadcast(activity, 0, processTimerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is the current wall-clock time, so the receiver fires almost at once
        // and then every 60,000 ms. RTC_WAKEUP measures against wall-clock time and wakes the
        // device.
        processTimer.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,pendingProcessTimerIntent);

    }




}
