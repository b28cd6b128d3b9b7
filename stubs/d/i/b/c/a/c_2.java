/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * AdListener: every callback does nothing unless overridden.
 */
package d.i.b.c.a;

public abstract class c_2 {
    /** onAdClosed */
    public void a() {
    }

    /** onAdFailedToLoad(int errorCode) */
    public void a(int errorCode) {
    }

    /** onAdFailedToLoad(LoadAdError) */
    public void a(k_2 error) {
    }

    /** onAdLeftApplication */
    public void c() {
    }

    /** onAdLoaded */
    public void d() {
    }

    /** onAdOpened */
    public void e() {
    }

    /** With no ad server an ad request ends in "no fill", posted as the SDK would. */
    static void noFill(final c_2 listener) {
        if (listener == null) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(k_2.NO_FILL);
                listener.a(new k_2(k_2.NO_FILL, "No fill."));
            }
        });
    }
}
