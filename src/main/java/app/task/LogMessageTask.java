/*
 * Runnable that joins its messages, each followed by a space, and logs the result at debug level
 * as both tag and message.
 */
package app.task;

import android.util.Log;

public final class LogMessageTask implements Runnable {
    public final String[] messages;

    public LogMessageTask(String[] messages) {
        this.messages = messages;
    }

    @Override
    public void run() {
        String messagesStr = "";

        for (String msg : messages) {
            // For example, {"a", "b"} builds "a b " with a trailing space.
            messagesStr = messagesStr + msg + " ";
        }

        Log.d(messagesStr, messagesStr);
    }
}
