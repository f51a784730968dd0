/*
 * Shows the five daily prayer times for a saved city and a countdown to the next one, while also
 * loading banner and interstitial ads and starting App Indexing. onCreate reads the city from
 * default shared preferences and asks a REST service for that city's times. The asynchronous
 * success callback fills Timerlist, converts each 12-hour time to 24-hour form, finds the current
 * interval by comparing hour and minute, and writes a label and an "HH:MM" remaining time to two
 * TextViews; converter and addZero serve that calculation. The App Indexing client built in
 * onCreate is connected in onStart and released in onStop, so onCreate must run first.
 */
package syratix.time.prayer.android.com.prayertime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import syratix.time.prayer.android.com.prayertime.retrofit.model.ItemsClass;
import syratix.time.prayer.android.com.prayertime.retrofit.model.RetrofitAPI;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Rows for the list, appended by the success callback in the fixed order sabah, öğlen, ikindi,
     * akşam, yatsı; nothing here clears it.
     */
    List<Listview_Time> Timerlist = new ArrayList<>();
    /**
     * Assigned only inside the success callback, so it stays null until the times arrive.
     */
    ListView lv;
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /// Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Kept in the static field tracker, so every instance of this activity shares the latest
        // value.
        tracker = application.getDefaultTracker();

        // Request code 1 is the code onRequestPermissionsResult checks; the answer arrives
        // asynchronously, so the rest of onCreate runs before the user responds.
        ActivityCompat.requestPermissions(MainActivity.this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);



        // Initialize the Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is loaded right away, and its listener shows it as soon as loading
        // finishes, so it appears over the screen without any user action.
        final InterstitialAd interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded( ) {
                // isLoaded is checked again before show, since show needs a loaded ad.
                if (interstitial.isLoaded()) {

                    interstitial.show();
                }
            }

        });

        //set background color and title of action bar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
        getSupportActionBar().setTitle(R.string.app_name);


        // tv_metin gets the label naming the next prayer and tv_saat the remaining "HH:MM"; both
        // are final so the anonymous callback can use them.
        final TextView tv_metin = (TextView) findViewById(R.id.TV_bilgimetni);
        final TextView tv_saat = (TextView) findViewById(R.id.TV_saat);
        TextView konum = (TextView) findViewById(R.id.TV_locacion);
        // The city is read under key "city", falling back to the R.string.city resource, and put
        // in GlobalValues.city so the request below and the label use the same value.
        GlobalValues.city = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("city", getString(R.string.city));
        getPreferences(Context.MODE_PRIVATE);
        // The AllCaps filter makes the city show in upper case without changing the stored value.
        konum.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        konum.setText(GlobalValues.city);




        //Tint the status bar on Lollipop and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(0, 137, 123));
        }


        //Creating and endpoint for the api.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.baseurl)).build();

        //creating interface
        RetrofitAPI retrofitAPI = restAdapter.create(RetrofitAPI.class);

        // The request runs asynchronously, and Retrofit 1 delivers success or failure on the main
        // thread, which is why both can update views directly; everything that depends on the
        // times happens inside success.
        retrofitAPI.GetItemsClass(GlobalValues.city,new Callback<ItemsClass>() {

            @Override
            public void success(ItemsClass items, Response response) {

                // Hour and minute differences for the branches where no minute borrow is needed.
                int dakikaFarki;
                int saatFarki;

                //Getting data from api server and showing the data in listview
                Timerlist.add(new Listview_Time(getString(R.string.sabah_ezani), items.getItemsList().getSabah()));
                Timerlist.add(new Listview_Time(getString(R.string.oglen_ezani), items.getItemsList().getOglen()));
                Timerlist.add(new Listview_Time(getString(R.string.ikindi_ezani), items.getItemsList().getIkindi()));
                Timerlist.add(new Listview_Time(getString(R.string.aksam_ezani), items.getItemsList().getAksam()));
                Timerlist.add(new Listview_Time(getString(R.string.yatsi_ezani), items.getItemsList().getYatsi()));



                Calendar c = Calendar.getInstance();

                // HOUR_OF_DAY is 0 to 23, so every comparison below is on a 24-hour clock.
                int saat1 = c.get(Calendar.HOUR_OF_DAY);
                int dakika1 = c.get(Calendar.MINUTE);

                String simdikiZaman ="" + saat1 +":"+ dakika1 ;


                // Indexes 0 to 4 hold sabah, öğlen, ikindi, akşam and yatsı in "H:mm" form;
                // Namazsaat and Namazdakika keep the same index order.
                String[] duzenlenmisItems = new String[5];
                duzenlenmisItems[0] = converter(items.getItemsList().getSabah());



                duzenlenmisItems[1] = converter(items.getItemsList().getOglen());
                duzenlenmisItems[2] = converter(items.getItemsList().getIkindi());
                duzenlenmisItems[3] = converter(items.getItemsList().getAksam());
                duzenlenmisItems[4] = converter(items.getItemsList().getYatsi());


                // Splitting "H:mm" gives hour and minute, e.g. "9:05" becomes "9" and "05", which
                // parseInt later reads as 9 and 5.
                String[] sabahAyrilmis = duzenlenmisItems[0].split(":"); // ":" sonundan böler
                String[] oglenAyrilmis = duzenlenmisItems[1].split(":"); // ":" sonundan böler
                String[] ikindiAyrilmis = duzenlenmisItems[2].split(":"); // ":" sonundan böler
                String[] aksamAyrilmis = duzenlenmisItems[3].split(":"); // ":" sonundan böler
                String[] yatsiAyrilmis = duzenlenmisItems[4].split(":"); // ":" sonundan böler

                // Hours and minutes stay strings and are parsed again at each comparison.
                String[] Namazsaat = new String[]{
                        sabahAyrilmis[0], oglenAyrilmis[0], ikindiAyrilmis[0],
                        aksamAyrilmis[0], yatsiAyrilmis[0]
                };


                String[] Namazdakika = new String[]{
                        sabahAyrilmis[1], oglenAyrilmis[1],
                        ikindiAyrilmis[1], aksamAyrilmis[1], yatsiAyrilmis[1]
                };

                //Sabah öğlen arası
                // Sabah's own hour counts here too once its minute is reached.
                if ((Integer.parseInt(Namazsaat[0]) < saat1 || (saat1 == Integer.parseInt(Namazsaat[0]) && dakika1 >= Integer.parseInt(Namazdakika[0])))
                        && saat1 <= Integer.parseInt(Namazsaat[1])) {


                    //Öğlen Namazı Vakittir.
                    //saatler eşitse

                    if (saat1 == Integer.parseInt(Namazsaat[1])) {
                        // Inside the öğlen hour, before its minute only minutes remain, e.g. now
                        // 12:40 with öğlen at 12:55 gives "00:15".
                        if (dakika1 < Integer.parseInt(Namazdakika[1])) {//

                            tv_metin.setText(R.string.Oglen_ezanina_kalan_sure);


                            //*İkiside aynı anda 00 a ulaşsın diye 24 ten çıkarmaya gerek yoktur.
                            //Zaten aynı değer çıkartıldığı içn hesap aynı olur

                            saatFarki = saat1 - Integer.parseInt(Namazsaat[1]);
                            dakikaFarki = Integer.parseInt(Namazdakika[1]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);

                        } else {//İkindi değişmiştir


                            // Past the öğlen minute within its hour, so the countdown moves on to
                            // ikindi.
                            tv_metin.setText(R.string.Ikindi_ezanina_kalan_sure);

                            //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                            // sıçratılması için eklendi

                            int nYeniDk = 0;
                            int nYeniSaat = 0;

                            // Borrow case: when the target minute is below the current minute, one
                            // hour becomes 60 minutes. E.g. now 12:58 with ikindi at 15:20 gives
                            // 20+60-58 = 22 minutes and 15-12-1 = 2 hours, "02:22".
                            if (Integer.parseInt(Namazdakika[2]) < dakika1) {

                                nYeniDk = Integer.parseInt(Namazdakika[2]) + 60 - dakika1;
                                nYeniSaat = Integer.parseInt(Namazsaat[2]) - saat1 - 1;

                                String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                                tv_saat.setText(son);

                            } else {
                                // No borrow is needed, so plain subtraction works, e.g. now 12:10
                                // with ikindi at 15:20 gives "03:10".
                                saatFarki = Integer.parseInt(Namazsaat[2]) - saat1;
                                dakikaFarki = Integer.parseInt(Namazdakika[2]) - dakika1;

                                //SONUC

                                String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                                tv_saat.setText(son);

                            }

                        }
                    } else {


                        // Hours after sabah's hour and before öğlen's hour count down to öğlen.
                        tv_metin.setText(R.string.Oglen_ezanina_kalan_sure);
                        //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                        // sıçratılması için eklendi
                        int nYeniDk = 0;
                        int nYeniSaat = 0;

                        // Same borrow rule, e.g. now 10:45 with öğlen at 13:10 gives 10+60-45 = 25
                        // minutes and 13-10-1 = 2 hours, "02:25".
                        if (Integer.parseInt(Namazdakika[1]) < dakika1) {

                            nYeniDk = Integer.parseInt(Namazdakika[1]) + 60 - dakika1;
                            nYeniSaat = Integer.parseInt(Namazsaat[1]) - saat1 - 1;

                            String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                            tv_saat.setText(son);

                        } else {
                            //*İkiside aynı anda 00 a ulaşsın diye 24 ten çıkarmaya gerek yoktur.
                            //Zaten aynı değer çıkartıldığı içn hesap aynı olur

                            saatFarki = Integer.parseInt(Namazsaat[1]) - saat1;
                            dakikaFarki = Integer.parseInt(Namazdakika[1]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);

                        }
                    }
                } else if (Integer.parseInt(Namazsaat[1]) < saat1 && saat1 <= Integer.parseInt(Namazsaat[2])) {


                    //İkindi Namazı Vakittir.


                    if (saat1 == Integer.parseInt(Namazsaat[2])) {

                        // This branch holds the hours after öğlen's hour up to ikindi's hour; the
                        // hour equal to ikindi's is split by minute, as in the öğlen case.
                        if (dakika1 < Integer.parseInt(Namazdakika[2])) {
                            tv_metin.setText(R.string.Ikindi_ezanina_kalan_sure);


                            // Zero, because the two hours are equal here.
                            saatFarki = saat1 - Integer.parseInt(Namazsaat[2]);
                            dakikaFarki = Integer.parseInt(Namazdakika[2]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);


                        } else {//Akşam değişmiştir


                            // From ikindi's minute on, the target is akşam.
                            tv_metin.setText(R.string.Aksam_ezanina_kalan_sure);
                            //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                            // sıçratılması için eklendi
                            int nYeniDk = 0;
                            int nYeniSaat = 0;

                            if (Integer.parseInt(Namazdakika[3]) < dakika1) {

                                // E.g. now 15:50 with akşam at 18:10 gives 10+60-50 = 20 minutes
                                // and 18-15-1 = 2 hours, "02:20".
                                nYeniDk = Integer.parseInt(Namazdakika[3]) + 60 - dakika1;
                                nYeniSaat = Integer.parseInt(Namazsaat[3]) - saat1 - 1;

                                String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                                tv_saat.setText(son);

                            } else {

                                saatFarki = Integer.parseInt(Namazsaat[3]) - saat1;
                                dakikaFarki = Integer.parseInt(Namazdakika[3]) - dakika1;

                                //SONUC

                                String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                                tv_saat.setText(son);


                                }

                            }
                         } else { //saatler eşit değilse

                        // Hours strictly between öğlen's and ikindi's count down to ikindi with
                        // the same borrow rule.
                        tv_metin.setText(R.string.Ikindi_ezanina_kalan_sure);
                        //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                        // sıçratılması için eklendi
                        int nYeniDk = 0;
                        int nYeniSaat = 0;

                        if (Integer.parseInt(Namazdakika[2]) < dakika1) {

                            nYeniDk = Integer.parseInt(Namazdakika[2]) + 60 - dakika1;
                            nYeniSaat = Integer.parseInt(Namazsaat[2]) - saat1 - 1;

                            String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                            tv_saat.setText(son);

                        } else {

                            saatFarki = Integer.parseInt(Namazsaat[2]) - saat1;
                            dakikaFarki = Integer.parseInt(Namazdakika[2]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);


                            }

                        }
                    } else if (Integer.parseInt(Namazsaat[2]) < saat1 && saat1 <= Integer.parseInt(Namazsaat[3])) {

                    //Akşam Namazı Vakittir.

                    if (saat1 == Integer.parseInt(Namazsaat[3])) {
                        // Within akşam's hour, before its minute only minutes remain; afterwards
                        // the target becomes yatsı.
                        if (dakika1 < Integer.parseInt(Namazdakika[3])) {

                            //KALAN SURE GÖSTERME KODLAR
                            tv_metin.setText(R.string.Aksam_ezanina_kalan_sure);


                            saatFarki = saat1 - Integer.parseInt(Namazsaat[3]);
                            dakikaFarki = Integer.parseInt(Namazdakika[3]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);


                        } else {//Yatsı değişmiştir

                            tv_metin.setText(R.string.Yatsi_ezanina_kalan_sure);
                            //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                            // sıçratılması için eklendi
                            int nYeniDk = 0;
                            int nYeniSaat = 0;

                            if (Integer.parseInt(Namazdakika[4]) < dakika1) {

                                nYeniDk = Integer.parseInt(Namazdakika[4]) + 60 - dakika1;
                                nYeniSaat = Integer.parseInt(Namazsaat[4]) - saat1 - 1;

                                String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                                tv_saat.setText(son);

                            } else {

                                saatFarki = Integer.parseInt(Namazsaat[4]) - saat1;
                                dakikaFarki = Integer.parseInt(Namazdakika[4]) - dakika1;

                                //SONUC

                                String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                                tv_saat.setText(son);


                                }

                            }
                        } else {


                        // Hours after ikindi's up to, but not including, akşam's count down to
                        // akşam.
                        tv_metin.setText(R.string.Aksam_ezanina_kalan_sure);
                        //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                        // sıçratılması için eklendi
                        int nYeniDk = 0;
                        int nYeniSaat = 0;

                        if (Integer.parseInt(Namazdakika[3]) < dakika1) {

                            nYeniDk = Integer.parseInt(Namazdakika[3]) + 60 - dakika1;
                            nYeniSaat = Integer.parseInt(Namazsaat[3]) - saat1 - 1;

                            String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                            tv_saat.setText(son);

                        } else {

                            saatFarki = Integer.parseInt(Namazsaat[3]) - saat1;
                            dakikaFarki = Integer.parseInt(Namazdakika[3]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);


                            }

                    }
                } else if (Integer.parseInt(Namazsaat[3]) < saat1 && saat1 <= Integer.parseInt(Namazsaat[4])) {



                    //Yatsı Namazı Vakittir.


                    if (saat1 == Integer.parseInt(Namazsaat[4])) {
                        // Within yatsı's hour, before its minute only minutes remain; from its
                        // minute on the countdown wraps past midnight to the next sabah.
                        if (dakika1 < Integer.parseInt(Namazdakika[4])) {

                            //KALAN SURE GÖSTERME KODLAR

                            tv_metin.setText(R.string.Yatsi_ezanina_kalan_sure);


                            saatFarki = saat1 - Integer.parseInt(Namazsaat[4]);
                            dakikaFarki = Integer.parseInt(Namazdakika[4]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);


                        } else {

                            tv_metin.setText(R.string.Sabah_ezanina_kalan_sure);


                            //Eğer dk 0 ise

                            if (dakika1 == 0) {

                                // On the hour, the wait is the hours left until midnight plus
                                // sabah's time, e.g. now 22:00 with sabah at 5:30 gives (24-22)+5
                                // = 7 hours and 30 minutes, "07:30".
                                saatFarki = (24 - saat1) + Integer.parseInt(Namazsaat[0]);
                                int nYeniDk = Integer.parseInt(Namazdakika[0]);

                                //sonuç
                                String son = (addZero(saatFarki) + ":" + addZero(nYeniDk));
                                tv_saat.setText(son);

                            } else {//dk 0 degilse
                                int cikartilacakSaatFarki = 0;

                                int nDkFarki = 0;
                                int nSaatFarki = 0;


                                // Minutes left in the current hour; the current hour is then
                                // treated as used up.
                                cikartilacakSaatFarki = (60 - dakika1);

                                //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                                // sıçratılması için eklendi

                                nDkFarki = cikartilacakSaatFarki + Integer.parseInt(Namazdakika[0]);
                                // Whole hours from the next hour up to midnight.
                                nSaatFarki = 24 - (saat1 + 1);

                                // Carry when the two minute parts add up to a full hour. E.g. now
                                // 22:10 with sabah at 5:30 gives 50+30 = 80, which becomes 20
                                // minutes and one extra hour, so hours are 1+1+5 = 7 and the
                                // result is "07:20"; now 22:40 needs no carry and gives 20+30 = 50
                                // minutes, "06:50".
                                if (nDkFarki >= 60) {

                                    nDkFarki = nDkFarki - 60;
                                    nSaatFarki = nSaatFarki + 1;

                                }

                                // Adding sabah's hour completes the span from midnight to sabah.
                                nSaatFarki = nSaatFarki + Integer.parseInt(Namazsaat[0]);

                                //sonuç
                                String son = (addZero(nSaatFarki) + ":" + addZero(nDkFarki));
                                tv_saat.setText(son);
                            }


                        }

                    } else {


                        // Hours after akşam's up to, but not including, yatsı's count down to
                        // yatsı.
                        tv_metin.setText(R.string.Yatsi_ezanina_kalan_sure);
                        //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                        // sıçratılması için eklendi
                        int nYeniDk = 0;
                        int nYeniSaat = 0;

                        if (Integer.parseInt(Namazdakika[4]) < dakika1) {

                            nYeniDk = Integer.parseInt(Namazdakika[4]) + 60 - dakika1;
                            nYeniSaat = Integer.parseInt(Namazsaat[4]) - saat1 - 1;

                            String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                            tv_saat.setText(son);

                        } else {

                            saatFarki = Integer.parseInt(Namazsaat[4]) - saat1;
                            dakikaFarki = Integer.parseInt(Namazdakika[4]) - dakika1;

                            //SONUC

                            String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                            tv_saat.setText(son);


                            }

                        }
                    } else if (Integer.parseInt(Namazsaat[4]) < saat1 && saat1 < 24) {


                    //Sabah Namazı Vakittir.

                    tv_metin.setText(R.string.Sabah_ezanina_kalan_sure);


                    //Eğer dk 0 ise

                    if (dakika1 == 0) {

                        // Same midnight wrap as in the yatsı hour; this branch covers the hours
                        // after yatsı's hour up to 23, since HOUR_OF_DAY never reaches 24.
                        saatFarki = (24 - saat1) + Integer.parseInt(Namazsaat[0]);
                        int nYeniDk = Integer.parseInt(Namazdakika[0]);

                        //sonuç
                        String son = (addZero(saatFarki) + ":" + addZero(nYeniDk));
                        tv_saat.setText(son);

                    } else {//dk 0 degilse
                        int cikartilacakSaatFarki = 0;

                        int nDkFarki = 0;
                        int nSaatFarki = 0;


                        cikartilacakSaatFarki = (60 - dakika1);

                        //Eğer namazlar arasındaki dakika farkı -1 e geliyorsa onu 60 a üzerine
                        // sıçratılması için eklendi

                        nDkFarki = cikartilacakSaatFarki + Integer.parseInt(Namazdakika[0]);
                        nSaatFarki = 24 - (saat1 + 1);

                        // Same carry, e.g. now 23:45 with sabah at 4:50 gives 15+50 = 65, so 5
                        // minutes, and 0+1+4 = 5 hours, "05:05".
                        if (nDkFarki >= 60) {

                            nDkFarki = nDkFarki - 60;
                            nSaatFarki = nSaatFarki + 1;

                        }

                        nSaatFarki = nSaatFarki + Integer.parseInt(Namazsaat[0]);

                        //sonuç
                        String son = (addZero(nSaatFarki) + ":" + addZero(nDkFarki));
                        tv_saat.setText(son);


                    }

                } else if ((saat1 >= 0 && saat1 <= Integer.parseInt(Namazsaat[0]))) {
                    //* Sabah namazi

                    tv_metin.setText(R.string.Sabah_ezanina_kalan_sure);

                    // Early morning from midnight to sabah's hour. Sabah's own hour at or past its
                    // minute is taken by the first branch, so the target here is today's sabah.
                    int nYeniDk = 0;
                    int nYeniSaat = 0;

                    // E.g. now 3:50 with sabah at 5:20 gives 20+60-50 = 30 minutes and 5-3-1 = 1
                    // hour, "01:30".
                    if (Integer.parseInt(Namazdakika[0]) < dakika1) {

                        nYeniDk = Integer.parseInt(Namazdakika[0]) + 60 - dakika1;
                        nYeniSaat = Integer.parseInt(Namazsaat[0]) - saat1 - 1;
                        String son = (addZero(nYeniSaat) + ":" + addZero(nYeniDk));
                        tv_saat.setText(son);

                    } else {

                        saatFarki = Integer.parseInt(Namazsaat[0]) - saat1;
                        dakikaFarki = Integer.parseInt(Namazdakika[0]) - dakika1;

                        //SONUC


                        String son = (addZero(saatFarki) + ":" + addZero(dakikaFarki));
                        tv_saat.setText(son);


                    }


                }

                // The list is bound only after the countdown is written, so it stays empty until
                // the request succeeds.
                lv = (ListView) findViewById(R.id.LV_time);
                AdapterClass adaptor = new AdapterClass(MainActivity.this, Timerlist);
                lv.setAdapter(adaptor);


            }
            // On failure only a toast with the error text appears; the list and the countdown
            // views are left unchanged.
            @Override
            public void failure (RetrofitError error){

                //if something wents wrong or false request displaying error
                Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_SHORT).show();

            }


        });

        // Built last in onCreate; onStart uses it, so it must exist before the activity starts.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();


    }











    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        // Only request code 1, the code used in onCreate, is handled.
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A cancelled request (empty result arrays) or a denied one is asked again at
                    // once with the same code, so the prompt returns after every denial.
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);

                    // permission denied

                }
                return;
            }
        }
    }




    /**
     * Converts a 12-hour "hh:mm aa" time to 24-hour "H:mm". For example, "07:30 PM" becomes
     * "19:30". The server writes the AM/PM markers in English, so they are read as such whatever
     * the device's language. On a parse failure it returns null.
     */
    public String converter(String ezan_saati){
        // Stays null if parsing fails.
        String cevrilmis = null;

        // "hh" with "aa" reads hours 01 to 12 plus the marker, so "12:15 AM" maps to hour 0 and
        // comes out as "0:15".
        DateFormat df = new SimpleDateFormat("hh:mm aa", Locale.US);
        // "H" has no zero padding, so morning hours come out as one digit, e.g. "5:30"; only the
        // minutes are padded.
        DateFormat outputformat = new SimpleDateFormat("H:mm");
        Date date = null;


        try {
            date = df.parse(ezan_saati);
            cevrilmis  = outputformat.format(date);


        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        return cevrilmis;
    }

    /**
     * Pads a number below 10 with a leading zero so the countdown reads "HH:MM", e.g. 7 becomes
     * "07" and 25 stays "25".
     */
    public String addZero(Integer saat) {

        String zamanGetir = "";

        if (saat < 10) {
            zamanGetir = "0" + saat;
        } else {


            zamanGetir = String.valueOf(saat);
        }

        return zamanGetir;


    }


    //google appindex integration
    public Action getIndexApiAction() {
        // Describes the main screen as a viewed page for App Indexing; the same action is built
        // afresh in both onStart and onStop.
        Thing object = new Thing.Builder()
                .setName("Main Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the start call; onStop reverses this order, ending the
        // action before disconnecting.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Set in onCreate from AnalyticsApplication; static, so it outlives any single activity
     * instance.
     */
    static Tracker tracker = null;

}
