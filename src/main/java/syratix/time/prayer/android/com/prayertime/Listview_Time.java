/*
 * Holds one row's name and time strings for AdapterClass, which shows them, matches the name to
 * pick a preference key, and stores the time when an alarm is switched on.
 */
package syratix.time.prayer.android.com.prayertime;

public class Listview_Time  {
    private String ezan_adi;
    private String ezan_saati;


    public Listview_Time(String mezan_adi, String mezan_saati) {
        this.ezan_adi = mezan_adi;
        this.ezan_saati = mezan_saati;

    }

    public String getEzan_adi() {
        return ezan_adi;
    }

    public void setEzan_adi(String ezan_adi) {
        this.ezan_adi = ezan_adi;
    }

    public String getEzan_saati() {
        return ezan_saati;
    }

    public void setEzan_saati(String ezan_saati) {
        this.ezan_saati = ezan_saati;
    }
}
