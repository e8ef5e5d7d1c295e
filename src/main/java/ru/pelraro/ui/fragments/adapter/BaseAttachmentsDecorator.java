/*
 * Adds horizontal gaps around attachment items. The first item's left offset comes from the
 * subclass, every other item's left offset is the spacing dimension, and only the last item gets a
 * right offset. With three items the (left, right) offsets are (first, 0), (spacing, 0) and
 * (spacing, lastPadding). A single item gets both first padding and lastPadding.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;

public abstract class BaseAttachmentsDecorator extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int lastPadding;
    private final int endSpacing = 0; //0dp

    public BaseAttachmentsDecorator(Context context) {
        spacing = context.getResources().getDimensionPixelOffset(R.dimen.attachment_spaces);
        lastPadding = context.getResources().getDimensionPixelOffset(R.dimen.attachment_first_padding);
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
                               RecyclerView parent, @NotNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter the offsets are left untouched.
        if (adapter != null) {
            boolean isFirst = position == 0;
            boolean isLast = position == adapter.getItemCount() - 1;
            outRect.left = isFirst ? getFirstItemPadding() : spacing;
            outRect.right = isLast ? lastPadding : endSpacing;
        }
    }

    protected abstract int getFirstItemPadding();
}
