/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * UnifiedNativeAd: a() body, c() star rating, d() store, e() video controller; j_2.a is the
 * listener told when one loads (never, here: no ad server).
 */
package d.i.b.c.a.s;

public abstract class j_2 {
    public abstract String a();

    public abstract Double c();

    public abstract String d();

    public abstract d.i.b.c.a.p e();

    public static abstract class a {
        public abstract void a(j_2 nativeAd);
    }
}
