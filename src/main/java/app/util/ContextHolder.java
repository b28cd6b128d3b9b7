/*
 * Lazily created process-wide holder of a Context. getInstance builds it from the first context
 * passed and afterwards returns that same instance, ignoring later arguments. The static
 * synchronization keeps concurrent first calls from creating two instances.
 */
package app.util;

import android.content.Context;

public class ContextHolder {

    public static final CharSequence preferenceName;
    public Context context;
    public static ContextHolder instance;
    public String logTag = ContextHolder.class.getName();

    static {
        preferenceName = "discalculater";
    }

    public ContextHolder(Context context) {
        this.context = context;
    }

    public static synchronized ContextHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ContextHolder(context);
        }
        return instance;
    }
}
