/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * SuccessContinuation: a(result) gives the next task.
 */
package d.i.b.c.n;

public interface a<T, R> {
    g_2<R> a(T result);
}
