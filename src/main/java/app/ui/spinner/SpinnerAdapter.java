/*
 * An ArrayAdapter of SpinnerItem that draws both the closed spinner and its dropdown rows with one
 * row layout, reusing recycled views through a holder stored as each view's tag.
 */
package app.ui.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.ui.base.view.ViewHolderBase;

public class SpinnerAdapter extends ArrayAdapter<SpinnerItem> {


    public SpinnerAdapter(Context context) {
        // The resource id 0 is unused, because getView inflates the rows itself.
        super(context, 0);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built only when there is no recycled view; the holder is saved as the tag
        // so a reused view skips the view lookups.
        if (convertView == null) {
            ViewHolderBase holder = new SpinnerItemHolder(LayoutInflater.from(getContext()), parent);
            convertView = holder.view;
            convertView.setTag(holder);
        }
        SpinnerItemHolder holder = (SpinnerItemHolder) convertView.getTag();
        SpinnerItem item = getItem(position);
        holder.bind(item);
        return convertView;
    }

}
