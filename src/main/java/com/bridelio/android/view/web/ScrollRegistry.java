package com.bridelio.android.view.web;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Listeners of the scrolling of a mail message, one per position. A listener stays registered
 * while it answers LISTENING.
 */
public class ScrollRegistry {

    public enum Position {
        TOOLBAR, MESSAGE_SHOWED
    }

    public enum ListenerState {
        LISTENING, DONE
    }

    public interface OnScrollListener {
        ListenerState onScrolled(MailMessageContainer container, int x, int y);
    }

    private final Map<Position, OnScrollListener> listeners = new EnumMap<>(Position.class);

    public synchronized void register(Position position, OnScrollListener listener) {
        listeners.put(position, listener);
    }

    public synchronized void unregister(Position position) {
        listeners.remove(position);
    }

    /**
     * Hands a scroll of the container to the listeners, in position order.
     */
    public synchronized void onScrolled(MailMessageContainer container, int x, int y) {
        Iterator<OnScrollListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().onScrolled(container, x, y) != ListenerState.LISTENING) {
                iterator.remove();
            }
        }
    }

    /**
     * Lets the listeners look at the container's current position, e.g. after new content came.
     */
    public void invalidate(MailMessageContainer container) {
        onScrolled(container, container.getScrollX(), container.getScrollY());
    }
}
