/*
 * The day's five times as Gson fills them from the server's items object, in prayer order sabah to
 * yatsi. Each getter returns its field as read, null when the answer left that key out.
 */
package syratix.time.prayer.android.com.prayertime.retrofit.model;

/**
 * The day's five prayer times, each as "hh:mm aa".
 */
public class ItemsList {
    private String sabah;
    private String oglen;
    private String ikindi;
    private String aksam;
    private String yatsi;

    public String getSabah() {
        return sabah;
    }

    public String getOglen() {
        return oglen;
    }

    public String getIkindi() {
        return ikindi;
    }

    public String getAksam() {
        return aksam;
    }

    public String getYatsi() {
        return yatsi;
    }
}
