/*
 * Wraps a mail list RecyclerView adapter with a footer row (view type 0) that shows either a
 * loading spinner or a retry panel. The footer's look is chosen again on every bind and every
 * attach to the window. A set error flag or a missing network connection gives the retry panel;
 * otherwise the spinner is shown. The error flag also keeps appending switched on through
 * isKeepOnAppending. setError tells the RecyclerView whether the footer slot changed, was added or
 * was removed. The typed messages adapter is kept separately so callers can read mail items
 * without going through the wrapped adapter.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.NetworkUtils;

@LogConfig(logTag = "EndlessRegularAdapter", logLevel = Level.V)
public class EndlessRegularAdapter<T extends BaseMailMessagesAdapter<?>> extends EndlessWrapperAdapter<T> {

    private static final Log log = Log.getLog(EndlessRegularAdapter.class);

    /**
     * Typed mail adapter kept next to the adapter handed to the superclass, which may be a
     * different object such as a wrapper around it.
     */
    private final T messagesAdapter;
    /**
     * When true, appending stays on even after the base logic stops it, and the footer shows the
     * retry panel.
     */
    private boolean errorState;

    public EndlessRegularAdapter(Context context, RecyclerView.Adapter<?> wrappedAdapter, T messagesAdapter) {
        super(context, wrappedAdapter);
        this.messagesAdapter = messagesAdapter;
    }

    @Override
    protected AdapterWrapper<RecyclerView.ViewHolder>.WrapperObserver createWrapperObserver() {
        return new WrapperObserver();
    }

    @Override
    protected View createPendingView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.additional_loading_layout, parent, false);
    }

    /**
     * Loading look: transparent background, texts and retry hidden, only the progress indicator
     * visible.
     */
    private void hidePendingViews(PendingHolder holder) {
        holder.getRootView().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        holder.getPullToRefreshImage().setVisibility(View.GONE);
        holder.getTitle().setVisibility(View.GONE);
        holder.getRepeatView().setVisibility(View.GONE);
        holder.showProgress();
    }

    /**
     * Error look: secondary background, pull image, title and retry visible, progress hidden.
     */
    private void showPendingViews(PendingHolder holder) {
        holder.getRootView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_secondary));
        holder.getPullToRefreshImage().setVisibility(View.VISIBLE);
        holder.getTitle().setVisibility(View.VISIBLE);
        holder.getRepeatView().setVisibility(View.VISIBLE);
        holder.hideProgress();
    }

    // view type 0 is the pending (loading / error) footer
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            bindPendingHolder((PendingHolder) holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Rebinding on attach refreshes the error or loading look for a footer coming back on
        // screen, whose progress animation was cleared on detach.
        if (holder.getItemViewType() == 0) {
            bindPendingHolder((PendingHolder) holder);
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == 0) {
            releasePendingHolder((PendingHolder) holder);
        } else {
            super.onViewDetachedFromWindow(holder);
        }
    }

    private void releasePendingHolder(PendingHolder holder) {
        holder.clearProgressAnimation();
    }

    private void bindPendingHolder(PendingHolder holder) {
        Context context = holder.itemView.getContext();
        // The retry view uses the superclass click listener, so a tap on it goes through the same
        // handling as the rest of the adapter.
        holder.getRepeatView().setOnClickListener(getClickListener());
        // Text is shrunk to 10sp only when the font scale is above 1; nothing here resets the size
        // for a normal scale.
        if (isLargeFont(context)) {
            holder.getRepeatView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        if (shouldShowError()) {
            showPendingViews(holder);
        } else {
            hidePendingViews(holder);
        }
    }

    public T getMessagesAdapter() {
        return messagesAdapter;
    }

    @Override
    protected boolean isKeepOnAppending() {
        // An error keeps the footer slot alive even when the superclass would stop appending.
        return errorState || super.isKeepOnAppending();
    }

    public void setError(boolean isError) {
        if (errorState != isError) {
            // The last index is read before errorState flips, so it describes the old item count.
            // Example: 10 rows and base appending off gives index 9; turning the error on inserts
            // at 10, and turning it off later removes 9.
            int index = getItemCount() - 1;
            errorState = isError;
            log.d("isError " + errorState);
            logAdapterState();
            if (index >= 0 || getItemCount() > 0) {
                // When base appending is on, the footer slot exists in both states, so only its
                // look changes and the row is rebound.
                if (super.isKeepOnAppending()) {
                    log.d("notifyItemChanged");
                    notifyItemChanged(index);
                } else if (errorState) {
                    log.d("notifyItemInserted");
                    notifyItemInserted(index + 1);
                } else {
                    log.d("notifyItemRemoved");
                    notifyItemRemoved(index);
                }
            }
        }
    }

    public void logAdapterState() {
        log.d("size " + getItemCount());
        for (int i = 0; i < getItemCount(); i++) {
            log.d(" Type: " + getItemViewType(i));
        }
    }

    /**
     * Base appending decision that ignores the error flag.
     */
    public boolean isKeepOnAppendingBase() {
        return super.isKeepOnAppending();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The retry panel is also shown while offline, even without an error.
     */
    private boolean shouldShowError() {
        return errorState
                || !NetworkUtils.isNetworkAvailable(getContext());
    }

    private boolean isLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale > 1;
    }
}
