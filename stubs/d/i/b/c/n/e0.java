/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * The task implementation: a task that is already complete (this stand-in has no server to wait
 * for). Listeners go into its queue b; f() hands every queued listener the task; a.a(activity)
 * binds listeners to an activity's life, which this stand-in does not need.
 */
package d.i.b.c.n;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class e0<T> extends g_2<T> {
    public static final Lifecycle a = new Lifecycle();
    public final Queue b = new Queue();
    public final boolean successful;
    public final T result;

    public e0(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    @Override
    public boolean d() {
        return successful;
    }

    @Override
    public g_2<T> a(Activity activity, d_2 failureListener) {
        return this;
    }

    @Override
    public g_2<Void> a(a<T, Void> continuation) {
        return successful ? continuation.a(result) : new e0<Void>(false, null);
    }

    public e0<T> a(java.util.concurrent.Executor executor, c_2<T> listener) {
        new u<T>(executor, listener).run(this);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void f() {
        List<u> queued = new ArrayList<>(b.listeners);
        b.listeners.clear();
        for (u entry : queued) {
            entry.run(this);
        }
    }

    public static class Queue {
        public final List<u> listeners = new ArrayList<>();

        public void a(u entry) {
            listeners.add(entry);
        }
    }

    public static class Lifecycle {
        public Lifecycle a(Activity activity) {
            return this;
        }

        public void a(u entry) {
        }
    }
}
