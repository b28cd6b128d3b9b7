package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import app.compress.config.StoragePaths;
import app.compress.config.SubscriptionType;

/**
 * The app's static helpers: values in the "video_compressor_shared_pref" preferences, a context
 * in a chosen language, and output paths under StoragePaths.rootDir.
 */
public class AppUtils {

    /**
     * The subscription state; it stays FREE unless a confirmed purchase says otherwise.
     */
    public static SubscriptionType subscriptionType = SubscriptionType.FREE;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Reads key as a value of type; a missing key gives false, 0, 0L or "".
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Class<T> type, String key) {
        SharedPreferences prefs = prefs(context);
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        } else if (type == Long.class) {
            return (T) Long.valueOf(prefs.getLong(key, 0L));
        } else if (type == Float.class) {
            return (T) Float.valueOf(prefs.getFloat(key, 0f));
        }
        return (T) prefs.getString(key, "");
    }

    public static <T> void put(Context context, Class<T> type, String key, T value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (type == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (type == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (type == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (type == Float.class) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * A context whose resources use the given language.
     */
    public static Context localeContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * The output path for a file named name with extension extension (without its dot).
     */
    public static String outputPath(String name, String extension) {
        return StoragePaths.rootDir + name + "." + extension;
    }
}
