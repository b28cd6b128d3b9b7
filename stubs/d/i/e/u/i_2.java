/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * FirebaseRemoteConfigSettings and its Builder (a: developer mode).
 */
package d.i.e.u;

public class i_2 {
    public final boolean a;

    public i_2(b_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static class b_2 {
        public boolean a;
    }
}
