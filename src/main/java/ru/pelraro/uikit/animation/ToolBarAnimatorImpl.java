/*
 * A concrete animator tied to an anchor view and a content view that runs both action groups. It
 * treats layout as ready only when both views have a nonzero height, and it reports the content
 * view's measured height as the toolbar height. RecyclerViewOnScrollListener feeds RecyclerView
 * scroll deltas into an InnerScrollListener.
 */
package ru.pelraro.uikit.animation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class ToolBarAnimatorImpl extends ToolBarAnimator {

    private final View contentView;

    protected ToolBarAnimatorImpl(View anchorView, View contentView, int animationOffset) {
        super(anchorView, animationOffset);
        this.contentView = contentView;
    }

    public static ToolBarAnimator createAnimator(View anchorView, View contentView, int animationOffset) {
        return new ToolBarAnimatorImpl(anchorView, contentView, animationOffset);
    }

    @Override
    protected boolean isLaidOut() {
        return super.isLaidOut() && contentView.getHeight() != 0;
    }

    @Override
    public int getToolbarHeight() {
        return contentView.getMeasuredHeight();
    }

    @Override
    protected boolean usesSecondActions() {
        return true;
    }

    @Override
    protected boolean usesFirstActions() {
        return true;
    }

    public static class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        private final InnerScrollListener innerListener;

        public RecyclerViewOnScrollListener(Context context, InnerScrollListenerDelegate delegate) {
            this.innerListener = new InnerScrollListener(context, delegate);
        }

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            innerListener.onScroll(dy);
        }
    }
}
