package prayerserver;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Function;

/**
 * Stands in for the prayer-time server that R.string.baseurl names, which can't be had here.
 * GET /{city} answers {"items": {"sabah": ..., "oglen": ..., "ikindi": ..., "aksam": ..., "yatsi": ...}}
 * with today's five times for that city, computed with adhan (fajr, dhuhr, asr, maghrib, isha) in the
 * city's time zone and written "hh:mm aa"; a city not in its table gets 404.
 */
public class PrayerTimeServer {
    /** Name, latitude, longitude, time zone. */
    private static final Object[][] CITIES = {
            {"Istanbul", 41.0082, 28.9784, "Europe/Istanbul"},
            {"Ankara", 39.9334, 32.8597, "Europe/Istanbul"},
            {"Izmir", 38.4237, 27.1428, "Europe/Istanbul"},
            {"Bursa", 40.1885, 29.0610, "Europe/Istanbul"},
            {"Konya", 37.8746, 32.4932, "Europe/Istanbul"},
    };

    /** Today's five times for the city, matched without regard to case, or null if it is unknown. */
    public static String[] todaysTimes(String city) {
        for (Object[] row : CITIES) {
            if (((String) row[0]).equalsIgnoreCase(city)) {
                TimeZone zone = TimeZone.getTimeZone((String) row[3]);
                LocalDate today = LocalDate.now(zone.toZoneId());
                PrayerTimes times = new PrayerTimes(new Coordinates((Double) row[1], (Double) row[2]),
                        new DateComponents(today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
                        CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
                SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.US);
                format.setTimeZone(zone);
                String[] written = new String[5];
                Date[] dates = {times.fajr, times.dhuhr, times.asr, times.maghrib, times.isha};
                for (int i = 0; i < 5; i++) {
                    written[i] = format.format(dates[i]);
                }
                return written;
            }
        }
        return null;
    }

    /** Serves GET /{city} on 127.0.0.1:port with the times that timesForCity gives, 404 for null. */
    public static HttpServer start(int port, Function<String, String[]> timesForCity) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String[] times = timesForCity.apply(exchange.getRequestURI().getPath().substring(1));
            byte[] body = (times == null ? "{}" : String.format(
                    "{\"items\": {\"sabah\": \"%s\", \"oglen\": \"%s\", \"ikindi\": \"%s\", \"aksam\": \"%s\", \"yatsi\": \"%s\"}}",
                    (Object[]) times)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(times == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Starts the server on the port given as the first argument. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), PrayerTimeServer::todaysTimes);
    }
}
