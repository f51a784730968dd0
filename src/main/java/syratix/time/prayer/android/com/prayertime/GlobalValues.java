/*
 * Holds two public static String fields shared across the process; both stay null until something
 * assigns them.
 */
package syratix.time.prayer.android.com.prayertime;

public class GlobalValues {

    public static String city = null;
    public static String currenttime = null;

    public GlobalValues() {
    }
}
