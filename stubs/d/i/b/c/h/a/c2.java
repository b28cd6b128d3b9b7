/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * Wraps the native ad options.
 */
package d.i.b.c.h.a;

public class c2 {
    public final d.i.b.c.a.s.c_2 options;

    public c2(d.i.b.c.a.s.c_2 options) {
        this.options = options;
    }
}
