package ru.pelraro.ui.fragments.view.quickactions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.ui.quickactions.QuickActionColor;
import ru.pelraro.ui.quickactions.QuickActionInfo;

/**
 * Adapter whose rows are QuickActionViews: the content view of a row can be swiped aside to show
 * its actions. At most one row is open at a time; its state key survives rebinding.
 */
public abstract class QuickActionsAdapter<VH extends QuickActionsAdapter.QaHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private final QuickActionsRecycler recycler = this::closeOpenItem;
    @Nullable
    private OnQaOpenListener<? super VH> openListener;
    @Nullable
    private Object openKey;
    @Nullable
    private VH openHolder;

    public QuickActionsAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract ActionsAdapter getActionsAdapter(int position, @Nullable QuickActionsRecycler recycler);

    /**
     * Actions of a full right swipe; none unless a subclass offers them.
     */
    public ActionsAdapter createDefaultActionsAdapter(int position, @Nullable QuickActionsRecycler recycler) {
        return new ActionsAdapterImpl(Collections.emptyList(), recycler);
    }

    public abstract Object getStateKey(int position);

    /**
     * The row content, put inside the QuickActionView; null when createViewHolder makes it.
     */
    protected abstract Object createContentView(ViewGroup parent, int viewType);

    protected abstract VH createViewHolder(QuickActionView view, int viewType);

    protected QuickActionsRecycler getQuickActionsListener() {
        return recycler;
    }

    public void setOpenListener(@Nullable OnQaOpenListener<? super VH> openListener) {
        this.openListener = openListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuickActionView view = new QuickActionView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Object content = createContentView(view, viewType);
        if (content instanceof View) {
            view.addView((View) content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        VH holder = createViewHolder(view, viewType);
        view.addView(new QuickActionLayout(parent.getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setKey(getStateKey(position));
        QuickActionView view = holder.getQuickActionView();
        if (view == null) {
            return;
        }
        view.setActionsAdapter(getActionsAdapter(position, recycler));
        view.bindActions(createDefaultActionsAdapter(position, recycler));
        view.setListener(new HolderListener(holder));
        if (openHolder == holder && !isOpenKey(holder.getKey())) {
            openHolder = null;
        }
    }

    private boolean isOpenKey(Object key) {
        return openKey != null && openKey.equals(key);
    }

    public boolean isOpen(Object stateKey) {
        return isOpenKey(stateKey);
    }

    /**
     * Closes the open row, if any.
     */
    public void closeOpenItem() {
        VH holder = openHolder;
        openHolder = null;
        openKey = null;
        if (holder != null && holder.getQuickActionView() != null) {
            holder.getQuickActionView().animateClose();
        }
    }

    private void onOpenChanged(VH holder, boolean open) {
        if (open) {
            if (openHolder != null && openHolder != holder) {
                closeOpenItem();
            }
            openHolder = holder;
            openKey = holder.getKey();
            holder.onOpened();
        } else {
            if (openHolder == holder) {
                openHolder = null;
                openKey = null;
            }
            holder.onClosed();
        }
        if (openListener != null) {
            openListener.onQaOpenChanged(open, holder);
        }
    }

    private class HolderListener implements QuickActionView.QAViewListener {
        private final VH holder;

        HolderListener(VH holder) {
            this.holder = holder;
        }

        @Override
        public void onOpened() {
            onOpenChanged(holder, true);
        }

        @Override
        public void onClosed() {
            onOpenChanged(holder, false);
        }

        /**
         * The actions layout runs the default action itself; this only reports it.
         */
        @Override
        public void onRightSwipeAction(String action) {
        }

        @Override
        public void onRightSwipeStart() {
            closeOpenItem();
        }
    }

    public interface OnQaOpenListener<T extends QaHolder> {
        void onQaOpenChanged(boolean isOpen, T holder);
    }

    /**
     * Told when an action of a row has run, so the row can be closed.
     */
    public interface QuickActionsRecycler {
        void onActionPerformed();
    }

    public static class QaHolder extends RecyclerView.ViewHolder {
        @Nullable
        private Object key;

        public QaHolder(@NonNull ViewGroup itemView) {
            super(itemView);
        }

        @Nullable
        public QuickActionView getQuickActionView() {
            return itemView instanceof QuickActionView ? (QuickActionView) itemView : null;
        }

        @Nullable
        public Object getKey() {
            return key;
        }

        void setKey(@Nullable Object key) {
            this.key = key;
        }

        public void onOpened() {
        }

        public void onClosed() {
        }

        /**
         * True when the holder consumes the swipe itself.
         */
        public boolean onSwipe(float diffX) {
            return false;
        }
    }

    /**
     * One action button: its look, whether it is enabled, and what a tap does.
     */
    public static class ActionHolder {
        private final QuickActionInfo info;
        private final boolean enabled;
        private final View.OnClickListener listener;
        private boolean labelHidden;

        public ActionHolder(QuickActionInfo info, View.OnClickListener listener) {
            this(info, true, listener);
        }

        public ActionHolder(QuickActionInfo info, boolean enabled, View.OnClickListener listener) {
            this.info = info;
            this.enabled = enabled;
            this.listener = listener;
        }

        public QuickActionInfo getInfo() {
            return info;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public boolean isLabelHidden() {
            return labelHidden;
        }

        public void setLabelHidden(boolean labelHidden) {
            this.labelHidden = labelHidden;
        }

        @Nullable
        public String getActionName() {
            return info.getAction();
        }

        void perform(@Nullable View view) {
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    public static class ActionsAdapterImpl implements ActionsAdapter {
        private final List<ActionHolder> actions;
        @Nullable
        private final QuickActionsRecycler recycler;

        public ActionsAdapterImpl(List<ActionHolder> actions, @Nullable QuickActionsRecycler recycler) {
            this.actions = new ArrayList<>(actions);
            this.recycler = recycler;
        }

        @Override
        public int getCount() {
            return actions.size();
        }

        @Override
        public View getView(int position, ViewGroup parent) {
            ActionHolder holder = actions.get(position);
            Context context = parent.getContext();
            ImageView view = new ImageView(context);
            QuickActionInfo info = holder.getInfo();
            view.setImageResource(info.getIcon());
            view.setScaleType(ImageView.ScaleType.CENTER);
            QuickActionColor color = info.getColor();
            view.setColorFilter(ContextCompat.getColor(context, color.getDefaultIconTint()));
            if (color.getDefaultBackgroundColor() != null) {
                view.setBackgroundColor(ContextCompat.getColor(context, color.getDefaultBackgroundColor()));
            }
            if (info.getLabel() != null && !holder.isLabelHidden()) {
                view.setContentDescription(context.getString(info.getLabel()));
            }
            view.setEnabled(holder.isEnabled());
            view.setOnClickListener(v -> perform(holder, v));
            return view;
        }

        private void perform(ActionHolder holder, View view) {
            holder.perform(view);
            if (recycler != null) {
                recycler.onActionPerformed();
            }
        }

        @Override
        public ActionHolder getActionInfo(int position) {
            return actions.get(position);
        }
    }
}
