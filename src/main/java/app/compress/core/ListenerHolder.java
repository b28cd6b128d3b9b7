package app.compress.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holder class for listeners
 */
public abstract class ListenerHolder<LISTENER_CLASS>
{
    /**
     * A set of registered listeners
     */
    public final Set<LISTENER_CLASS> listeners = Collections.newSetFromMap(
            new ConcurrentHashMap<LISTENER_CLASS, Boolean>(1)
    );
    
}
