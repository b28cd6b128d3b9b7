package app.compressor.ui.touch;

/**
 * Optional for view holders; ItemTouchCallback calls these hooks only on holders that implement
 * this interface.
 */
public interface SwipeViewHolder {

    /**
     * Called on selection to view holder to be swipped or moved
     */
   void onItemSelected();

    /**
     * After movement or swipe, this gets called when item is back to normal position
     */
   void onItemClear();
}
