/*
 * Handles a tap on a module row. It looks up the AppModule at the stored position through the
 * adapter's click listener. The installed app is then launched, or if the app is missing, the
 * module's link is opened with a view intent.
 */
package app.modules;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.AppModule;
import app.filepicker.MediaListFragment;
import app.filepicker.MediaListFragment.ModuleListHolder;

public class ModuleClickListener implements View.OnClickListener {
    public final ModuleAdapter adapter;
    public final int position;

    public ModuleClickListener(ModuleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast needs itemClickListener to be a ModuleListHolder. The entry is read from that
        // holder's modules list, not the adapter's, so both lists must keep the same order.
        ModuleListHolder listener = (ModuleListHolder) adapter.itemClickListener;
        AppModule appModule = listener.modules.get(position);
        // Launch the app when it is installed, otherwise open its link
        if (MediaListFragment.isAppInstalled(listener.fragment, appModule.getPackageName())) {
            Intent launchIntent = listener.fragment.getActivity().getPackageManager().getLaunchIntentForPackage(appModule.getPackageName());
            // A package without a launcher activity has nothing to open.
            if (launchIntent != null) {
                listener.fragment.startActivity(launchIntent);
            }
        } else {
            // ACTION_VIEW on the link's Uri lets the system pick an activity that handles it; the
            // intent is started from the fragment's activity.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(appModule.link));
            listener.fragment.getActivity().startActivity(intent);
        }
    }
}
