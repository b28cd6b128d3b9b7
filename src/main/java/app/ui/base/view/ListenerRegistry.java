/*
 * Keeps listeners in a HashSet, so adding the same one twice stores it once. getListeners returns
 * a read-only view that still reflects later changes.
 */
package app.ui.base.view;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ListenerRegistry<ListenerType> extends ViewHolderBase implements ViewContainer {

    public Set<ListenerType> listeners = new HashSet<>();

    public final Set<ListenerType> getListeners() {
        return Collections.unmodifiableSet(listeners);
    }
}
