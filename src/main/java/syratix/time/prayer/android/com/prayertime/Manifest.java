/*
 * Holds the full name string of the app's C2D_MESSAGE permission.
 */
package syratix.time.prayer.android.com.prayertime;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "syratix.time.prayer.android.com.prayertime.permission.C2D_MESSAGE";
  }
}
