/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * AdRequest and its Builder (a() builds); field a is the request the loaders take.
 */
package d.i.b.c.a;

public class e_2 {
    public final e_2 a = this;

    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
