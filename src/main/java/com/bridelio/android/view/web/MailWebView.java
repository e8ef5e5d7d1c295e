package com.bridelio.android.view.web;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The web view that shows a mail body inside MailMessageContainer: it reports its scrolling to
 * the container and the start and end of text selection to its listeners.
 */
public class MailWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    public interface ActionModeListener {
        void onActionModeStarted();

        void onActionModeFinished();
    }

    private static final int DARK_BACKGROUND = Color.BLACK;

    private OnScrollChangeListener scrollListener;
    private final List<ActionModeListener> actionModeListeners = new CopyOnWriteArrayList<>();
    private ActionMode actionMode;

    public MailWebView(Context context) {
        super(context);
    }

    public MailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    public void addActionModeListener(ActionModeListener listener) {
        actionModeListeners.add(listener);
    }

    public void removeActionModeListener(ActionModeListener listener) {
        actionModeListeners.remove(listener);
    }

    /**
     * Paints the background behind the body in the theme's colour.
     */
    public void initBackground(Context context, boolean darkTheme) {
        setBackgroundColor(darkTheme ? DARK_BACKGROUND : Color.WHITE);
    }

    public void toggleDarkTheme(Context context, boolean darkTheme) {
        initBackground(context, darkTheme);
        reload();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (scrollListener != null) {
            scrollListener.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollListener != null) {
            scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(new NotifyingCallback(callback), type);
        return actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        actionMode = super.startActionMode(new NotifyingCallback(callback));
        return actionMode;
    }

    /**
     * Ends the text selection action mode, if one is showing.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    private class NotifyingCallback extends ActionMode.Callback2 {
        private final ActionMode.Callback wrapped;

        NotifyingCallback(ActionMode.Callback wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            boolean created = wrapped.onCreateActionMode(mode, menu);
            if (created) {
                for (ActionModeListener listener : actionModeListeners) {
                    listener.onActionModeStarted();
                }
            }
            return created;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return wrapped.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return wrapped.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            wrapped.onDestroyActionMode(mode);
            for (ActionModeListener listener : actionModeListeners) {
                listener.onActionModeFinished();
            }
        }

        @Override
        public void onGetContentRect(ActionMode mode, android.view.View view, android.graphics.Rect outRect) {
            if (wrapped instanceof ActionMode.Callback2) {
                ((ActionMode.Callback2) wrapped).onGetContentRect(mode, view, outRect);
            } else {
                super.onGetContentRect(mode, view, outRect);
            }
        }
    }
}
