/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * InterstitialAd: a() is isLoaded, a(String) sets the unit id, a(c_2) the listener; its field a
 * loads (a(request)) and shows (c()). A load here always ends in "no fill", so nothing shows.
 */
package d.i.b.c.a;

import android.content.Context;

public class j_2 {
    public final Context context;
    public String adUnitId;
    public c_2 listener;
    public boolean loaded;
    public final Impl a = new Impl();

    public j_2(Context context) {
        this.context = context;
    }

    public boolean a() {
        return loaded;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public class Impl {
        public void a(e_2 request) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    c_2.noFill(listener);
                }
            });
        }

        public void c() {
            if (loaded && listener != null) {
                listener.e();
                listener.a();
            }
        }
    }
}
