/*
 * Wraps a LayoutInflater in a single final field set at construction.
 */
package app.ui.base;

import android.view.LayoutInflater;

public class InflaterHolder {
    public final LayoutInflater inflater;

    public InflaterHolder(LayoutInflater inflater) {
        this.inflater = inflater;
    }
}
