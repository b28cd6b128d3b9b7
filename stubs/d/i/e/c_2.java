/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * FirebaseApp: f() the default app, a() checks it is alive, d_5 its components.
 */
package d.i.e;

import android.content.Context;

public class c_2 {
    private static c_2 instance;
    public final Context context;
    public final Components d_5 = new Components();

    public c_2(Context context) {
        this.context = context;
    }

    /** The default app, on the application the host started (as Firebase's init provider does). */
    public static synchronized c_2 f() {
        if (instance == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new c_2(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized", e);
            }
        }
        return instance;
    }

    public void a() {
    }

    public class Components {
        private d.i.e.u.m remoteConfigComponent;

        @SuppressWarnings("unchecked")
        public <T> T a(Class<T> type) {
            if (type == d.i.e.u.m.class) {
                if (remoteConfigComponent == null) {
                    remoteConfigComponent = new d.i.e.u.m(context);
                }
                return (T) remoteConfigComponent;
            }
            throw new IllegalArgumentException("No component " + type);
        }
    }
}
