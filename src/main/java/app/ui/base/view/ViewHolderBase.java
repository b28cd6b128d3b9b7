/*
 * Wraps a root view and resolves child views and the Context through it, so view must be set
 * before either method is called.
 */
package app.ui.base.view;

import android.content.Context;
import android.view.View;

public abstract class ViewHolderBase implements ViewContainer {
    public View view;

    public <T extends View> T findView(int viewId) {
        return view.findViewById(viewId);
    }

    public Context getContext() {
        return view.getContext();
    }

}
