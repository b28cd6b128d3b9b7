/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * ag2.j.b.a(context, unitId, pa) makes a native ad loader builder.
 */
package d.i.b.c.h.a;

import android.content.Context;

public class ag2 {
    public static final ag2 j = new ag2();
    public final ag2 b = this;

    public lg2 a(Context context, String adUnitId, pa adapterCreator) {
        return new lg2(context, adUnitId);
    }
}
