/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * TaskExecutors: a runs on the main thread.
 */
package d.i.b.c.n;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i_2 {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
