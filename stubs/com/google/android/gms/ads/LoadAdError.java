/*
 * Stand-in for Google Mobile Ads (not served here): LoadAdError.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int NO_FILL = 3;
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
