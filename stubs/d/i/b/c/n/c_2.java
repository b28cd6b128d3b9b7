/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * OnCompleteListener.
 */
package d.i.b.c.n;

public interface c_2<T> {
    void a(g_2<T> task);
}
