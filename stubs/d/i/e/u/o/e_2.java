/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * ConfigCacheClient: holds one config container; c(container) puts it, c() reads it, b(container)
 * puts it and gives a task with it.
 */
package d.i.e.u.o;

public class e_2 {
    private f_2 container;

    public synchronized void c(f_2 container) {
        this.container = container;
    }

    public synchronized f_2 c() {
        return container;
    }

    public void a(f_2 container, boolean immediate) {
        c(container);
    }

    public d.i.b.c.n.e0<f_2> b(f_2 container) {
        c(container);
        return new d.i.b.c.n.e0<f_2>(true, container);
    }

    public String get(String key) {
        f_2 current = c();
        return current == null ? null : current.values.optString(key, null);
    }
}
