/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * FirebaseRemoteConfig: a(key) reads a value (activated, else default, else ""); f the defaults,
 * e the activated and d_5 the fetched configs; g fetches, i holds the settings, c the executor.
 * With no server, a fetch succeeds and brings nothing new.
 */
package d.i.e.u;

import android.content.Context;

import java.util.concurrent.Executor;

public class g_2 {
    public final Context a;
    public final Executor c = d.i.b.c.n.i_2.a;
    public final d.i.e.u.o.e_2 d_5 = new d.i.e.u.o.e_2();
    public final d.i.e.u.o.e_2 e = new d.i.e.u.o.e_2();
    public final d.i.e.u.o.e_2 f = new d.i.e.u.o.e_2();
    public final d.i.e.u.o.g_2 g = new d.i.e.u.o.g_2();
    public final d.i.e.u.o.k_2 i = new d.i.e.u.o.k_2();

    public g_2(Context context) {
        this.a = context;
    }

    public String a(String key) {
        String value = e.get(key);
        if (value == null) {
            value = f.get(key);
        }
        return value == null ? "" : value;
    }

    /** Whether the fetched config is newer than the activated one. */
    public static boolean a(d.i.e.u.o.f_2 fetched, d.i.e.u.o.f_2 activated) {
        return activated == null || fetched.fetchTime > activated.fetchTime;
    }
}
