/*
 * Shows MediaFile rows in a RecyclerView. onCreateViewHolder inflates a row holder with the host's
 * inflater and wraps it in ItemViewHolder. onBindViewHolder fills in the name, duration and size,
 * then loads a thumbnail from the file's uri with Picasso.
 */
package app.ui.reorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.videoconverter.videocompressor.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.MediaFile;
import app.compressor.ui.touch.ViewHolderMarker;
import app.ui.base.InflaterHolder;

import java.util.ArrayList;
import java.util.List;

public class RearrangeableListAdapter extends RecyclerView.Adapter implements ViewHolderMarker {

    public InflaterHolder host;
    public Context context;
    public List<MediaFile> items = new ArrayList<>();

    public RearrangeableListAdapter(Context context, InflaterHolder host) {
        this.host = host;
        this.context = context;
    }

    public void showList(List<MediaFile> files) {
        // The given list itself becomes the backing list, and every row is redrawn. A null list
        // shows no rows, because getItemCount then returns 0.
        items = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (items != null) {
            size = items.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // An empty or null list binds nothing.
        if (items == null || items.size() == 0) return;
        RearrangeableItemHolder binding = itemViewHolder.binding;
        MediaFile item = items.get(position);
        binding.item = item;
        binding.displayNameView.setText(item.name);
        // The literal "<unknown>", matched ignoring case, is shown as the localized unknown
        // string; the size below is handled the same way.
        if (item.getDuration().equalsIgnoreCase("<unknown>")) {
            binding.secondaryInfoView.setText(context.getResources().getString(R.string.unknown));
        } else {
            binding.secondaryInfoView.setText(item.getDuration());
        }
        if (item.getFileSizeText().equalsIgnoreCase("<unknown>")) {
            binding.fileSizeView.setText(context.getResources().getString(R.string.unknown));
        } else {
            binding.fileSizeView.setText(item.getFileSizeText());
        }
        // load the file icon, showing a placeholder until it is ready
        RequestCreator request = Picasso.get().load(binding.item.uri);
        // Picasso's centerCrop needs a target size, which fit supplies by waiting for the
        // ImageView to be measured.
        request.fit();
        request.centerCrop();
        request.placeholder(R.drawable.placeholder_video);
        request.into(binding.fileIconView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = host.inflater;
        RearrangeableItemHolder holder = new RearrangeableItemHolder(inflater, parent);
        return new ItemViewHolder(holder);
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final RearrangeableItemHolder binding;

        public ItemViewHolder(RearrangeableItemHolder binding) {
            // The row's inflated root view becomes the RecyclerView item view.
            super(binding.view);
            this.binding = binding;
        }
    }
}
