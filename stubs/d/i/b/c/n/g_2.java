/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * Task: d() isSuccessful, a(activity, failure listener), a(continuation) chains another task.
 */
package d.i.b.c.n;

import android.app.Activity;

public abstract class g_2<T> {
    public abstract boolean d();

    public abstract g_2<T> a(Activity activity, d_2 failureListener);

    public abstract g_2<Void> a(a<T, Void> continuation);
}
