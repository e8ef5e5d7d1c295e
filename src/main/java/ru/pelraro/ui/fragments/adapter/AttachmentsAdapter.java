/*
 * Read-only attachment list adapter built on BaseAttachmentsAdapter. Each row reports clicks and
 * long clicks by adapter position to one OnAttachClickListener, which is given to every holder it
 * creates. Money items are bound as deletable, so their delete button disappears once the
 * transaction finishes. The remaining constructor arguments go straight to the base class.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AccountsAdapter", logLevel = Level.W)
public class AttachmentsAdapter extends BaseAttachmentsAdapter {

    private final OnAttachClickListener clickListener;

    public AttachmentsAdapter(Context context, List<? extends AttachableEntity> attaches,
                              String login, @NotNull OnAttachClickListener clickListener,
                              DeleteAttachmentCallback deleteCallback, AttachLocation location) {
        super(context, attaches, login, deleteCallback, location);
        this.clickListener = clickListener;
    }

    /**
     * Uses the deletable binding, which hides delete for finished transactions.
     */
    @Override
    void bindMoneyViewHolder(AttachViewBinder.MoneyAttachViewHolder moneyHolder, AttachMoneyViewModel attach) {
        getViewBinder().bindMoneyDeletableItem(moneyHolder, attach);
    }

    @Override
    protected AttachViewHolder createAttachViewHolder(ViewGroup parent) {
        return new AttachViewHolder(parent, clickListener);
    }

    public interface OnAttachClickListener {
        void onAttachClicked(int position);

        void onAttachLongClicked(int position);
    }

    /**
     * Registers itself as the click and long-click handler for the whole row when constructed.
     */
    public static class AttachViewHolder extends ru.pelraro.ui.fragments.adapter.AttachViewBinder.AttachViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final OnAttachClickListener clickListener;

        public AttachViewHolder(View itemView, @NotNull OnAttachClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) while a row is being removed, and
            // that value is passed on unchanged.
            clickListener.onAttachClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onAttachLongClicked(getAdapterPosition());
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }
}
