/*
 * Stand-in for the mobile-ffmpeg library (not served here). It hands its arguments to Debian's
 * ffmpeg and ffprobe binaries, which do the real work, and reports the encoded time as ffmpeg
 * prints it.
 */
package com.arthenica.mobileffmpeg.usecase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileFFmpeg {
    public static final int RETURN_CODE_CANCEL = 255;
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private static MobileFFmpeg instance;
    private Process process;
    private boolean cancelled;
    private String lastCommandOutput = "";

    public interface StatisticsCallback {
        void apply(long timeMs);
    }

    public static synchronized MobileFFmpeg getInstance() {
        if (instance == null) {
            instance = new MobileFFmpeg();
        }
        return instance;
    }

    /**
     * Runs ffmpeg with the arguments and waits for it; returns its exit code, or
     * RETURN_CODE_CANCEL after cancel().
     */
    public int execute(String[] arguments, StatisticsCallback callback) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        try {
            synchronized (this) {
                cancelled = false;
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                Matcher m = TIME.matcher(line);
                if (m.find() && callback != null) {
                    callback.apply(((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                            + Long.parseLong(m.group(3))) * 1000 + Long.parseLong(m.group(4)) * 10);
                }
            }
            int rc = process.waitFor();
            return cancelled ? RETURN_CODE_CANCEL : rc;
        } catch (Exception e) {
            output.append(e);
            return 1;
        } finally {
            lastCommandOutput = output.toString();
        }
    }

    public synchronized void cancel() {
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    public String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /**
     * ffprobe's JSON description of a file's format and streams, or null when it can't be read.
     */
    public String getMediaInformation(String path) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "quiet", "-print_format", "json",
                    "-show_format", "-show_streams", path).start();
            StringBuilder json = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line).append('\n');
            }
            return probe.waitFor() == 0 ? json.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
