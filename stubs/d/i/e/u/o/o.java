/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * FirebaseRemoteConfigInfo: b holds the settings.
 */
package d.i.e.u.o;

public class o {
    public final d.i.e.u.i_2 b;

    public o(d.i.e.u.i_2 settings) {
        this.b = settings;
    }
}
