package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** The server's clock: its time for the client, and the dates of the data (Beijing time) as instants. */
class TimeApi {

    static void register(BackendServer server) {
        server.route("/vswm/serverTime", request -> now());
    }

    /** Now, in ms. */
    static long now() {
        return System.currentTimeMillis();
    }

    /** A "yyyy-MM-dd HH:mm:ss" date of the data in ms; an empty or missing date is 0. */
    static long millis(String date) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad date in data.json: " + date, e);
        }
    }

    /** Whether now lies in [from, to); an empty bound is open. */
    static boolean within(String from, String to) {
        long now = now();
        return millis(from) <= now && (to == null || to.isEmpty() || now < millis(to));
    }
}
