/*
 * Ad load callback that ignores its constructor argument and every load result.
 */
package app.ui.selection;

import ads.AdLoadCallback;

public class EmptyAdCallback implements AdLoadCallback {

    public EmptyAdCallback(FileSelectionView fileSelectionView) {

    }


    @Override
    public void onResult(boolean success) {

    }
}
