package ru.pelraro.filemanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.velvatra.R;

/**
 * Activity that browses a tree (folders of type T) and collects the picked items (of type T1). The
 * pages are fragments; they navigate through BrowserCallbackInterface and pick through
 * BrowserSelectionInterface, and the confirm button hands the picks back to the caller.
 */
public abstract class BaseBrowser<T, T1> extends AppCompatActivity
        implements BrowserCallbackInterface<T>, BrowserSelectionInterface<T1> {

    /**
     * Int extra: how many items may be picked. Without it any number may be picked.
     */
    public static final String EXTRA_SELECTION_COUNT = "EXT_SELECTION_COUNT";
    public static final String RESULT_FILE_SET = "EXT_FILE_SET";
    public static final String RESULT_FILE_SET_SIZE = "EXT_FILE_SET_SIZE";

    private static final String STATE_SELECTED = "state_selected_items";

    protected ActionBar actionBar;

    private final Set<T1> selectedItems = new LinkedHashSet<>();
    private final ScrollListenerDelegate scrollListenerDelegate = new ScrollListenerDelegate();
    private ToolBarAnimator toolBarAnimator;
    private boolean confirmEnabled;
    @Nullable
    private View.OnClickListener confirmClickListener;

    @LayoutRes
    protected abstract int getBrowserLayoutRes();

    protected abstract void initActionBar();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBrowserLayoutRes());
        initActionBar();
        if (actionBar == null) {
            actionBar = getSupportActionBar();
        }
        if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_SELECTED) != null) {
            selectedItems.addAll((Collection<T1>) savedInstanceState.getSerializable(STATE_SELECTED));
        }
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolBarAnimator = ToolBarAnimatorImpl.createAnimator(toolbar, toolbar, getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
        applyConfirmState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_SELECTED, new ArrayList<>(selectedItems));
    }

    /**
     * Home goes back; any other action of the browser's menu confirms the pick.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            finishWithSelection();
        }
        return true;
    }

    /**
     * Hands the picked items back to the caller and closes the browser.
     */
    protected abstract void finishWithSelection();

    public ToolBarAnimator getToolBarAnimator() {
        return toolBarAnimator;
    }

    public ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate() {
        return scrollListenerDelegate;
    }

    public boolean isSelectionUnlimited() {
        return getIntent().getIntExtra(EXTRA_SELECTION_COUNT, 0) <= 0;
    }

    @Override
    public boolean isSelected(T1 item) {
        return selectedItems.contains(item);
    }

    @Override
    public void setItemSelected(T1 item, boolean selected) {
        if (selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
    }

    @Override
    public Collection<T1> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    @Override
    public void clearSelection() {
        selectedItems.clear();
    }

    /**
     * Shows how many items are picked under the title; nothing when none is.
     */
    @Override
    public void updateSelectionSummary() {
        if (actionBar != null) {
            actionBar.setSubtitle(selectedItems.isEmpty() ? null : String.valueOf(selectedItems.size()));
        }
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        confirmEnabled = enabled;
        applyConfirmState();
    }

    @Override
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
        applyConfirmState();
    }

    private void applyConfirmState() {
        View confirm = findViewById(R.id.confirm_button);
        if (confirm != null) {
            confirm.setEnabled(confirmEnabled);
            confirm.setOnClickListener(confirmClickListener);
        }
    }

    private class ScrollListenerDelegate extends ToolBarAnimator.InnerScrollListenerDelegateImpl {
        @Override
        public void setToolbarVisible(boolean visible) {
            if (toolBarAnimator != null) {
                toolBarAnimator.setState(visible, visible);
            }
        }
    }

    /**
     * Lets the bars hide on scroll only while the list is longer than the screen, so a short list
     * never loses its bars.
     */
    public static class BottomBarShowRule implements ToolBarAnimator.ShowRule {
        private final LinearLayoutManager layoutManager;
        private final RecyclerView.Adapter<?> adapter;

        public BottomBarShowRule(LinearLayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
            this.layoutManager = layoutManager;
            this.adapter = adapter;
        }

        @Override
        public boolean isSatisfied() {
            return layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    || layoutManager.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1;
        }
    }
}
