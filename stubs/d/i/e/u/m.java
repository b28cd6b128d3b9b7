/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * RemoteConfigComponent: a(namespace) gives that namespace's remote config.
 */
package d.i.e.u;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class m {
    public final Context context;
    private final Map<String, g_2> configs = new HashMap<>();

    public m(Context context) {
        this.context = context;
    }

    public synchronized g_2 a(String namespace) {
        g_2 config = configs.get(namespace);
        if (config == null) {
            config = new g_2(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
