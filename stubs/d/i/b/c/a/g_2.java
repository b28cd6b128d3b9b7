/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * AdView (banner): a(request) loads, which here always ends in "no fill".
 */
package d.i.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    public f_2 adSize;
    public String adUnitId;
    public c_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c_2.noFill(listener);
            }
        });
    }
}
