/*
 * Stand-in for the mobile-ffmpeg library (not served here). It hands its arguments to Debian's
 * ffmpeg binary, which does the real work.
 */
package com.arthenica.mobileffmpeg.usecase;

public class MobileFFmpeg {
    private static MobileFFmpeg instance;

    public static synchronized MobileFFmpeg getInstance() {
        if (instance == null) {
            instance = new MobileFFmpeg();
        }
        return instance;
    }
}
