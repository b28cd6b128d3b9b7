/*
 * Watches touches on the output grid through a GestureDetector and turns a long press on a row
 * into a selection toggle on the fragment. A single tap confirmed by the detector is reported to
 * the click listener. onInterceptTouchEvent always returns false, so the rows' own click handlers
 * still receive every event.
 */
package app.output.list;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    public RecyclerTouchListener.RecyclerClickListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerTouchListener.RecyclerClickListener clickListener) {

        listener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report the finger-up as
                // handled, which is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    // The cast requires an OutputItemTapListener, whose fragment then toggles the
                    // pressed row.
                    int clickedPosition = recyclerView.getChildAdapterPosition(child);
                    ((OutputItemTapListener) clickListener).fragment.toggleSelection(clickedPosition);

                }
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // Only touches over a row reach the listener; touches on empty grid space are ignored.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {


    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Receives a confirmed tap with the row view and its adapter position.
     */
    public interface RecyclerClickListener {
        void onItemClick(View view, int position);

    }
}
