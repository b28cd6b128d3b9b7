/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * A native ad image: b is its drawable.
 */
package d.i.b.c.h.a;

import android.graphics.drawable.Drawable;

public class l2 {
    public Drawable b;
}
