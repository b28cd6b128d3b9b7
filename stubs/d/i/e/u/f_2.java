/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * f_2.a: the continuation that ends a fetch with no result of its own.
 */
package d.i.e.u;

public class f_2 {
    public static final d.i.b.c.n.a<Void, Void> a = new d.i.b.c.n.a<Void, Void>() {
        @Override
        public d.i.b.c.n.g_2<Void> a(Void result) {
            return new d.i.b.c.n.e0<Void>(true, null);
        }
    };
}
