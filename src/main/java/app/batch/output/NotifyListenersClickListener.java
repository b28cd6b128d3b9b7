/*
 * Forwards a click to every listener from screen.getListeners(), passing the video at the pager's
 * current position, so each listener acts on the page being viewed.
 */
package app.batch.output;

import app.ui.batch.BatchContract.BatchActionListener;

import android.view.View;

public class NotifyListenersClickListener implements View.OnClickListener {
  public final BatchScreenView screen;

  public NotifyListenersClickListener(BatchScreenView screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    for (BatchActionListener listener : screen.getListeners()) {
      listener.onCurrentItemAction(screen.videoList.get(screen.videoPager.getCurrentItem()));
    }
  }
}
