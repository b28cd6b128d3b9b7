/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * The listener that, once a fetched config is activated, drops the fetched copy.
 */
package d.i.e.u;

public class c_2 implements d.i.b.c.n.c_2<d.i.e.u.o.f_2> {
    public final g_2 config;

    public c_2(g_2 config) {
        this.config = config;
    }

    @Override
    public void a(d.i.b.c.n.g_2<d.i.e.u.o.f_2> task) {
        if (task.d()) {
            config.d_5.c(null);
        }
    }
}
