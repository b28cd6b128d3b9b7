/*
 * Keeps the running application in a static field so any code can reach its context and one lazily
 * made AppModule, creates the cache folder at start, and holds static lists of preloaded ads for
 * later screens.
 */
package com.talvador.videoconverter.videocompressor.common;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.compress.config.StoragePaths;
import app.compress.core.di.AppModule;

/**
 * The application: one dependency holder for every screen and service, the app's folders, and
 * the ads preloaded for later screens.
 */
public class CustomApplication extends Application {
    /** The settings dialog's languages, in the order of MediaListFragment.getLocaleForIndex. */
    public static final String[] languages = {"English", "हिन्दी", "Bahasa Indonesia", "Русский",
            "Português", "Tiếng Việt", "Español", "Français", "Deutsch", "Italiano", "Polski",
            "Română", "Čeština", "Türkçe", "한국어", "简体中文", "日本語", "繁體中文"};
    /**
     * Static, so these lists live as long as the process rather than as long as any one activity,
     * and every screen sees the same lists.
     */
    public static ArrayList<Object> googleBanner50List = new ArrayList<>();
    public static ArrayList<Object> googleBannerSquareList = new ArrayList<>();
    public static ArrayList<Object> googleNativeAdList = new ArrayList<>();
    public static ArrayList<Object> googleNativeAd100List = new ArrayList<>();
    public static ArrayList<Object> fbBanner50List = new ArrayList<>();
    public static ArrayList<Object> fbBannerSquareList = new ArrayList<>();
    public static ArrayList<Object> fbNativeAdList = new ArrayList<>();
    public static ArrayList<Object> fbNativeBannerAdList = new ArrayList<>();

    private static CustomApplication instance;
    private AppModule appModule;

    public static CustomApplication getInstance() {
        return instance;
    }

    /**
     * The instance is null until onCreate has run, so this and getContext fail if called earlier.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public AppModule getAppModule() {
        // Built on the first call and then reused, so every caller shares the same module.
        if (appModule == null) {
            appModule = new AppModule();
        }
        return appModule;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // mkdirs also creates any missing parent folders, and returns false rather than throwing
        // if it cannot.
        new File(StoragePaths.cacheDir).mkdirs();
    }
}
