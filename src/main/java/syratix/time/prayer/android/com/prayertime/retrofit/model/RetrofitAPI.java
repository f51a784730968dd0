package syratix.time.prayer.android.com.prayertime.retrofit.model;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The prayer-time server's API: GET /{city} answers the day's five times for that city.
 */
public interface RetrofitAPI {
    @GET("/{city}")
    void GetItemsClass(@Path("city") String city, Callback<ItemsClass> callback);
}
