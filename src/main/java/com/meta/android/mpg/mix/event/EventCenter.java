/*
 * Process-wide bus that delivers int event codes to every registered listener, synchronously on
 * the posting thread.
 */
package com.meta.android.mpg.mix.event;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * SDK内部事件，如 1004 = 手机号绑定成功
 */
public class EventCenter {
    private static EventCenter instance;
    /**
     * A copy-on-write set ignores duplicate registrations and lets a listener unregister during
     * post without breaking the loop.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public interface Listener {
        void onEvent(int event);
    }

    public static EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void post(int event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
