/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * AdLoader for native ads: a(request) loads, which here always ends in "no fill".
 */
package d.i.b.c.a;

import android.content.Context;

public class d_2 {
    public final Context context;
    public final d.i.b.c.h.a.lg2 builder;

    public d_2(Context context, d.i.b.c.h.a.lg2 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void a(e_2 request) {
        c_2.noFill(builder.adListener);
    }
}
