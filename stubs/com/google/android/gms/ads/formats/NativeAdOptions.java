/*
 * Stand-in for Google Mobile Ads (not served here): NativeAdOptions and its Builder.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
