/*
 * Stand-in for Google Mobile Ads (not served here): a native ad's VideoController.
 */
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
