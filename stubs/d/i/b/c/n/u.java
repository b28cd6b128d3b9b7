/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * A completion listener with the executor it runs on.
 */
package d.i.b.c.n;

import java.util.concurrent.Executor;

public class u<T> {
    public final Executor executor;
    public final c_2<T> listener;

    public u(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(final g_2<T> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(task);
            }
        });
    }
}
