/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * ConfigFetchHandler: a(minimumInterval) fetches. No server answers here, so the fetch succeeds
 * with nothing new.
 */
package d.i.e.u.o;

public class g_2 {
    public d.i.b.c.n.e0<Void> a(long minimumFetchIntervalSeconds) {
        return new d.i.b.c.n.e0<Void>(true, null);
    }
}
