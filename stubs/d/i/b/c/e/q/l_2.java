/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * The SDK's logger: c() logs an error, d() a warning.
 */
package d.i.b.c.e.q;

import android.util.Log;

public class l_2 {
    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void d(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
