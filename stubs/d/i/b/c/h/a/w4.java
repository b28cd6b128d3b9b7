/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * Wraps the unified native ad listener.
 */
package d.i.b.c.h.a;

public class w4 {
    public final d.i.b.c.a.s.j_2.a listener;

    public w4(d.i.b.c.a.s.j_2.a listener) {
        this.listener = listener;
    }
}
