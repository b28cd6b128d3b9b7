/*
 * Inflates one row of the rearrangeable list and finds its name, secondary info, size and icon
 * views once, so the adapter can bind each MediaFile without looking them up again.
 */
package app.ui.reorder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvador.videoconverter.videocompressor.R;

import app.model.MediaFile;
import app.ui.base.view.ViewContainer;
import app.ui.base.view.ViewHolderBase;

public class RearrangeableItemHolder extends ViewHolderBase implements ViewContainer {

    public final TextView secondaryInfoView;
    public final TextView fileSizeView;
    public final ImageView fileIconView;
    public final TextView displayNameView;
    /**
     * Holds the file currently bound to this row; the adapter sets it.
     */
    public MediaFile item;

    public RearrangeableItemHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row itself.
        view = layoutInflater.inflate(R.layout.layout_re_arrangeable_list_item, viewGroup, false);
        secondaryInfoView = findView(R.id.secondary_info_txt_view);
        fileSizeView = findView(R.id.file_size_txt_view);
        fileIconView = findView(R.id.file_icon_img_view);
        displayNameView = findView(R.id.display_name_txt_view);
    }

}
