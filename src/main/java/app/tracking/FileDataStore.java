/*
 * Reads and writes whole text files and reports the results to the listeners kept by
 * ListenerHolder. Writes and failed reads reach listeners at once through dispatchResult, on the
 * calling thread. A successful read is instead posted as a NotifyListenersTask to a Handler, so
 * onReadSuccess runs later on that thread's looper.
 */
package app.tracking;

import android.os.Handler;

import app.compress.core.IoResult;
import app.compress.core.ListenerHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

public class FileDataStore extends ListenerHolder<FileDataStore.FileListener> {

    /**
     * Only write success, write failure and read failure are routed here; read success carries
     * text and goes through NotifyListenersTask.
     */
    public final void dispatchResult(IoResult result) {
        for (FileListener l : Collections.unmodifiableSet(listeners)) {
            switch (result) {
                case WRITE_SUCCESS:
                    l.onWriteSuccess();
                    break;
                case WRITE_FAILED:
                    l.onWriteFailed();
                    break;
                case READ_FAILED:
                    l.onReadFailed();
                    break;
            }
        }
    }

    public void writeFile(String fileData, String filePath) {
        File file = new File(filePath);
        try {

            // If the parent directory is missing, createNewFile throws IOException, which ends in
            // WRITE_FAILED.
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter without append replaces the whole previous content; the writer is closed
            // whether or not the write succeeds.
            try (BufferedWriter br = new BufferedWriter(new FileWriter(file.getAbsoluteFile()))) {
                br.write(fileData);
            }

            dispatchResult(IoResult.WRITE_SUCCESS);
        } catch (Exception ex) {
            ex.printStackTrace();
            dispatchResult(IoResult.WRITE_FAILED);
        }
    }

    public void readFile(String filePath) {
        File file = new File(filePath);
        // A missing file fails at once, with no Handler post.
        if (!file.exists()) {
            dispatchResult(IoResult.READ_FAILED);
        } else {
            try {
                StringBuffer stringBuffer = new StringBuffer();
                // The reader is closed whether or not every line is read.
                try (BufferedReader reader = new BufferedReader(new FileReader(file.getAbsoluteFile()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Each line gets a trailing newline, so "a\r\nb" comes out as "a\nb\n".
                        stringBuffer.append(String.format(Locale.US, "%s\n", line));
                    }
                }
                String output = stringBuffer.toString();

                // new Handler() binds to the calling thread's Looper, so readFile must run on a
                // thread that has one.
                new Handler().post(new NotifyListenersTask(this, output));
            } catch (IOException ex) {
                ex.printStackTrace();
                dispatchResult(IoResult.READ_FAILED);
            }
        }
    }

    public interface FileListener {

        void onWriteSuccess();

        void onReadSuccess(String output);

        void onReadFailed();

        void onWriteFailed();
    }
}
