package syratix.time.prayer.android.com.prayertime.retrofit.model;

/**
 * The server's answer, read by Gson: {"items": {"sabah": "05:57 AM", ...}}.
 */
public class ItemsClass {
    private ItemsList items;

    public ItemsList getItemsList() {
        return items;
    }
}
