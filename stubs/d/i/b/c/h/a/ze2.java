/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * Wraps the ad listener.
 */
package d.i.b.c.h.a;

public class ze2 {
    public final d.i.b.c.a.c_2 listener;

    public ze2(d.i.b.c.a.c_2 listener) {
        this.listener = listener;
    }
}
