/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * NativeAdOptions and its Builder (a() builds).
 */
package d.i.b.c.a.s;

public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
