/*
 * Binds a list of AppModule entries to RecyclerView rows, each showing an icon loaded by Picasso,
 * a title and a description. Each bind attaches a ModuleClickListener that captures the row
 * position. The adapter keeps a reference to the list it receives, not a copy, so the caller's
 * later changes show up on the next bind.
 */
package app.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.videoconverter.videocompressor.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.AppModule;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter {
    public ArrayList<AppModule> modules = new ArrayList<>();
    /**
     * Set by the owner after construction. ModuleClickListener casts it to
     * MediaListFragment.ModuleListHolder, so it must be that type and non-null before any row is
     * tapped.
     */
    public ItemClickListener itemClickListener;

    public ModuleAdapter(ArrayList<AppModule> modules, Context context) {
        // Replaces the empty list created at declaration; a null argument would make getItemCount
        // throw.
        this.modules = modules;
    }

    @Override
    public int getItemCount() {
        return this.modules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ModuleViewHolder moduleViewHolder = (ModuleViewHolder) viewHolder;
        AppModule appModule = this.modules.get(i);
        // Picasso shows placeholder_app while iconUrl loads. The null callback passed to into()
        // means load errors are not handled here.
        RequestCreator request = Picasso.get().load(appModule.iconUrl);
        request.placeholder(R.drawable.placeholder_app);
        request.into(moduleViewHolder.logo, null);
        moduleViewHolder.title.setText(appModule.title);
        moduleViewHolder.description.setText(appModule.description);
        // A new listener is created per bind with position i. A row that moves without being
        // rebound keeps its old position.
        moduleViewHolder.itemView.setOnClickListener(new ModuleClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params, with attachToRoot false, because
        // RecyclerView adds the row view itself.
        return new ModuleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_module, viewGroup, false));
    }

    public interface ItemClickListener {
    }

    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;
        public TextView description;

        public ModuleViewHolder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.iv_logo);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.description = (TextView) view.findViewById(R.id.tv_description);
            view.findViewById(R.id.iv_ad);
        }
    }
}
