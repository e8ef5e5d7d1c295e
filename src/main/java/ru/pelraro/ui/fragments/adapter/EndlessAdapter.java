/*
 * Wraps another adapter and, while the keepOnAppending flag is true, adds one pending row after
 * the wrapped items, built by the subclass's createPendingView. View type 0 is reserved for that
 * row and every wrapped type is shifted up by one. Create, bind, attach and detach calls for the
 * pending row stay here, while all others reach the wrapped adapter with its original type.
 * setKeepOnAppending flips the flag, notifies the listener and refreshes the whole list, which
 * adds or removes the pending row. EndlessAdapterLoaderImpl registers itself as both listener and
 * click listener.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.superapp.R;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "EndlessAdapter")
public abstract class EndlessAdapter<T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>
        extends AdapterWrapper<RecyclerView.ViewHolder> {

    private static final Log log = Log.getLog(EndlessAdapter.class);

    /**
     * Starts true, so a new adapter shows the pending row until appending is turned off.
     */
    private AtomicBoolean keepOnAppending = new AtomicBoolean(true);

    private final Context context;

    @Nullable
    private KeepOnAppendingListener keepOnAppendingListener;

    private View.OnClickListener clickListener;

    public EndlessAdapter(Context context, T wrappedAdapter) {
        super(wrappedAdapter);
        this.context = context;
        // Copies the wrapped adapter's stable-id setting. RecyclerView.Adapter refuses this change
        // once observers are registered, so it is done in the constructor.
        setHasStableIds(wrappedAdapter.hasStableIds());
    }

    public void setKeepOnAppending(boolean keepOnAppending) {
        log.d("setKeepOnAppending " + keepOnAppending + " Thread " + Thread.currentThread().getName());
        // compareAndSet(!value, value) succeeds only on a real change, so setting the same value
        // again notifies no one and does not refresh.
        if (this.keepOnAppending.compareAndSet(!keepOnAppending, keepOnAppending)) {
            KeepOnAppendingListener listener = keepOnAppendingListener;
            if (listener != null) {
                listener.onKeepOnAppendingChanged(keepOnAppending);
            }
            // Needed because getItemCount grows or shrinks by one when the flag changes.
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        if (position == super.getItemCount()) {
            // Fixed id for the trailing pending item
            return Long.MIN_VALUE;
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 wrapped items, position 5 gets type 0. Position 2, if the wrapped type there is
        // 3, gets type 4.
        if (position == getWrappedAdapter().getItemCount())
            return 0;
        else
            // Wrapped view types are shifted by one so that 0 stays reserved for the pending item
            return super.getItemViewType(position) + 0 + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped only for the pending row while appending is on; every other holder is
        // bound through the superclass.
        if (!(holder.getItemViewType() == 0 && isKeepOnAppending())) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0 && isKeepOnAppending()) {
            View view = createPendingView(parent);
            return new PendingHolder(view);
        }
        // Types of the wrapped items are shifted by one in getItemViewType; the wrapped adapter
        // gets its own type back.
        return super.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder.getItemViewType() == 0 && isKeepOnAppending())) {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder.getItemViewType() == 0 && isKeepOnAppending())) {
            super.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycled type-0 holders are never forwarded, whatever the flag's value.
        if (holder.getItemViewType() != 0) {
            super.onViewRecycled(holder);
        }
    }

    protected Context getContext() {
        return context;
    }

    @Nullable
    public KeepOnAppendingListener getKeepOnAppendingListener() {
        return keepOnAppendingListener;
    }

    protected abstract View createPendingView(ViewGroup parent);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @SuppressWarnings("unchecked")
    public T getAdapter() {
        return (T) getWrappedAdapter();
    }

    protected boolean isKeepOnAppending() {
        return keepOnAppending.get();
    }

    public void setKeepOnAppendingListener(KeepOnAppendingListener keepOnAppendingListener) {
        this.keepOnAppendingListener = keepOnAppendingListener;
    }

    @Override
    public int getItemCount() {
        // With 20 wrapped items the count is 21 while appending and 20 otherwise.
        return super.getItemCount() + (isKeepOnAppending() ? 1 : 0);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up the pending row's child views once. The root uses one resource class and the rest
     * use another.
     */
    static class PendingHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final TextView title;
        private final View pullToRefreshImage;
        private final TextView repeatView;
        private final View progressView;

        public PendingHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.root);
            this.title = itemView.findViewById(com.fly.app.mail.R.id.center_title);
            this.pullToRefreshImage = itemView.findViewById(com.fly.app.mail.R.id.pull_to_refresh_image);
            this.repeatView = itemView.findViewById(com.fly.app.mail.R.id.repeat);
            this.progressView = itemView.findViewById(com.fly.app.mail.R.id.pull_to_refresh_progress);
        }


        public void showProgress() {
            // The early return keeps repeated calls from restarting the fade-in while the progress
            // is already visible.
            if (progressView.getVisibility() == View.VISIBLE) {
                return;
            }
            // Fades from alpha 0 to 1 over 1000 ms after a 50 ms delay, with an accelerating
            // curve.
            progressView.setAlpha(0);
            progressView.setVisibility(View.VISIBLE);
            progressView.animate().alpha(1).setDuration(1000).setStartDelay(50).setInterpolator(new AccelerateInterpolator()).start();
        }

        public TextView getTitle() {
            return title;
        }

        public void clearProgressAnimation() {
            progressView.clearAnimation();
        }

        public View getRootView() {
            return root;
        }

        public TextView getRepeatView() {
            return repeatView;
        }

        public View getPullToRefreshImage() {
            return pullToRefreshImage;
        }

        public void hideProgress() {
            // GONE is the state that makes the next showProgress fade in again.
            progressView.setVisibility(View.GONE);
        }
    }

    public static interface KeepOnAppendingListener {
        /**
         * Called only when the flag actually changes value, before the adapter refreshes.
         */
        void onKeepOnAppendingChanged(boolean keepOnAppending);
    }
}
