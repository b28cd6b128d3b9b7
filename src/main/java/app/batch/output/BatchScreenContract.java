package app.batch.output;

/**
 * The batch screen's presenter as its activity drives it.
 */
public interface BatchScreenContract {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onBackPressed();
}
