package app.compressor.ui.touch;

/**
 * Marker for adapters whose items can be rearranged by dragging.
 */
public interface ViewHolderMarker {
}
