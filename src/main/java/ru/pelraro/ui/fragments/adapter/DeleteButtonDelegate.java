/*
 * Static helpers for the attachment delete button. inflateDeleteButton inflates the button layout
 * into a container. bindDeleteButton finds the button in a holder's item view, gives it a layered
 * drawable, enlarges its touch target and attaches a listener. On click, that listener reports the
 * holder's current adapter position to a DeleteAttachmentCallback.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import ru.pelraro.uikit.utils.TouchAreaUtil;

class DeleteButtonDelegate {

    private static Drawable createDeleteDrawable(Context context) {
        Drawable stroke = context.getDrawable(R.drawable.ic_compose_attach_delete_focused);
        Drawable circle = context.getDrawable(R.drawable.ic_compose_attach_delete_bg);
        Drawable cross = context.getDrawable(R.drawable.ic_compose_attach_delete);
        // Layers are drawn in array order, so the cross sits on the circle, which sits on the
        // stroke.
        return new LayerDrawable(new Drawable[] {stroke, circle, cross});
    }

    public static <T extends RecyclerView.ViewHolder> View bindDeleteButton(final T holder, BaseAttachmentsAdapter.DeleteAttachmentCallback deleteCallback) {

        ImageButton deleteButton = holder.itemView.findViewById(R.id.attachment_delete_btn);
        // The listener keeps the holder rather than a position, so the position is read at click
        // time and reflects moves made after binding.
        deleteButton.setOnClickListener(new DeleteAttachClickListener<>(holder, deleteCallback));

        // A new layered drawable is built on every bind.
        Drawable delete = createDeleteDrawable(deleteButton.getContext());
        deleteButton.setImageDrawable(delete);

        // The dimension in pixels is passed as the margin to TouchAreaUtil.expandTouchArea.
        int margin = deleteButton.getResources().getDimensionPixelSize(R.dimen.attach_delete_expand_tap_area);

        TouchAreaUtil.expandTouchArea(deleteButton, margin);
        return deleteButton;
    }

    public static ViewGroup inflateDeleteButton(ViewGroup attachContainer) {
        Context context = attachContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because a root is given, inflate attaches the layout to attachContainer and returns
        // attachContainer itself, not the inflated button.
        return (ViewGroup) inflater.inflate(R.layout.attach_item_close_button, attachContainer);
    }

    private static class DeleteAttachClickListener<T extends RecyclerView.ViewHolder> implements View.OnClickListener {
        private final T holder;
        private final BaseAttachmentsAdapter.DeleteAttachmentCallback callback;

        public DeleteAttachClickListener(T holder, BaseAttachmentsAdapter.DeleteAttachmentCallback callback) {
            this.holder = holder;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder no longer maps to an adapter item, so that click is
            // ignored.
            if(adapterPosition != RecyclerView.NO_POSITION) {
                callback.onDeleteAttachment(adapterPosition);
            }
        }
    }
}
