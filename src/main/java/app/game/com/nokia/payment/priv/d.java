package app.game.com.nokia.payment.priv;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Static state, shared by every caller in the application.
 */
final class d {
    // an invocation of the payment application is under way
    private static boolean a = false;
    // 3-letter country code the payment application reported
    private static String b = null;

    static boolean d() {
        return a;
    }

    static void a(boolean pending) {
        a = pending;
    }

    static String a() {
        return b;
    }

    static String b() {
        return b;
    }

    static void a(String countryCode) {
        b = countryCode;
    }

    // Price list ("PriceList", String[]) and "Currency" for the country; none is known here.
    static Hashtable c() {
        // A new empty table on every call, so changes to it are never kept.
        return new Hashtable();
    }

    /**
     * Splits s at every separator and keeps empty pieces. For example, ("1,2,,3", ",") gives
     * {"1","2","","3"}, "" gives {""}, and a trailing separator gives a trailing "".
     */
    static String[] a(String s, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        // The separator must not be empty: indexOf would find it at start every time and the loop
        // would never advance.
        while ((end = s.indexOf(separator, start)) != -1) {
            parts.addElement(s.substring(start, end));
            start = end + separator.length();
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    // The fifth argument of a purchase response; this copy keeps nothing of it.
    static void a(String arg, a manager) {
    }
}
