/*
 * Resizes and fades the avatar and corner views of items that are only partly on screen during
 * horizontal scrolling, once the item count reaches a limit read from resources. After each layout
 * pass, and whenever scrolling stops, updateItemScales returns every fully visible item to scale
 * 1. During a scroll, scrollHorizontallyBy first lets the superclass move the views. It then reads
 * each visible item's current avatar scale, maps that scale to an offset, shifts the offset by dx
 * and maps it back to a scale, and passes the result to scaleLeadingItem or scaleTrailingItem
 * depending on which edge the item is at. Child view lookups are cached in each item view's tag.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "CarouselLayoutManager", logLevel = Level.D)
public class CarouselLayoutManager extends LinearLayoutManager {

    private static final Log log = Log.getLog(CarouselLayoutManager.class);

    private final int overscrollLimit;
    private final float maxScrollOffset;
    private final Context context;
    private final float baseScale;
    private final float minScale;

    public CarouselLayoutManager(Context context, int orientation, boolean needReverseLayout) {
        super(context, orientation, needReverseLayout);

        baseScale = 1f;
        overscrollLimit = context.getResources().getInteger(R.integer.account_avatar_overscroll_limit);
        this.context = context;
        // The two sizes are halved separately with integer division and then summed. For example,
        // a min size of 40 px and a max size of 60 px give 4 * (20 + 30) = 200.
        maxScrollOffset = 4 *
                (context.getResources().getDimensionPixelSize(R.dimen.account_item_min_size) / 2
                        + context.getResources().getDimensionPixelSize(R.dimen.account_item_max_size) / 2);
        // Lower bound for the scale of a partial item; applyScale's alpha formula reaches 0 at
        // exactly this scale.
        minScale = 0.8f;
    }

    private void updateItemScales() {
        // The visible range is queried again on each pass. Only fully visible items are changed
        // here; partly visible items keep whatever scale scrolling last gave them.
        for (int position = findFirstVisibleItemPosition(); position <= findLastVisibleItemPosition(); position++) {
            ViewHolder holder = getViewHolder(position);
            if (position >= findFirstCompletelyVisibleItemPosition() && position <= findLastCompletelyVisibleItemPosition()
                    && holder != null) {
                applyFullScale(holder);
            }
        }
    }

    @Nullable
    private ViewHolder getViewHolder(int position) {
        View view = findViewByPosition(position);
        if (view == null) {
            view = getChildAt(position);
        }
        if (view == null) return null;
        ViewHolder holder;
        Object tag = view.getTag();
        if (tag == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) tag;
        }
        return holder;
    }

    private void applyFullScale(ViewHolder holder) {
        applyScale(baseScale, baseScale, holder.avatarLayout, holder.cornerView);
        // Clears the vertical shift that scaleLeadingItem and scaleTrailingItem put on the corner
        // view.
        holder.cornerView.setTranslationY(0);
    }

    private void applyScale(float xScale, float yScale, View... items) {
        for (View item : items) {
            item.setScaleX(xScale);
            item.setScaleY(yScale);
            // Alpha falls linearly to 0 at minScale and is multiplied by the scale. At 1 it is 1;
            // at 0.9 it is (0.1 / 0.2) * 0.9 = 0.45; at 0.8 it is 0.
            item.setAlpha((yScale - minScale) / (baseScale - minScale) * yScale);
        }
    }

    /**
     * Items before the first fully visible item use the offset-plus-dx scale (to), and items after
     * the last fully visible item use the offset-minus-dx scale (from). Items inside that range
     * are left untouched here.
     */
    private void adjustPartialItem(int dx, int i, float from, float to) {
        if (i < findFirstCompletelyVisibleItemPosition()) {
            scaleLeadingItem(dx, i, to);
        } else if (i > findLastCompletelyVisibleItemPosition()) {
            scaleTrailingItem(dx, i, from);
        }
    }

    private void scaleLeadingItem(int dx, int i, float scale) {
        // Clamps the scale into [minScale, baseScale]; for example, 0.76 becomes 0.8 and 1.3
        // becomes 1.
        float edge = Math.max(Math.min(scale, baseScale), minScale);

        ViewHolder holder = getViewHolder(i);

        float height = holder.cornerView.getHeight();
        // Only the sign of scaleDiff is used. It combines whether the current scale is above the
        // clamped target with the scroll direction.
        float scaleDiff = (holder.cornerView.getScaleY() - Math.min(scale, baseScale)) * (dx > 0 ? 1 : -1);

        applyScale(edge, edge, holder.avatarLayout, holder.cornerView);
        // Moves the corner by half the height lost to scaling. A 40 px corner at 0.8 is moved (40
        // - 32) / 2 = 4 px, up or down depending on the sign of scaleDiff.
        holder.cornerView.setTranslationY((height - height * edge) / 2 * (scaleDiff > 0 ? 1 : -1));
    }

    private void scaleTrailingItem(int dx, int i, float scale) {
        float edge = Math.max(Math.min(scale, baseScale), minScale);

        ViewHolder holder = getViewHolder(i);

        float scaleDiff = (holder.cornerView.getScaleY() - Math.min(scale, baseScale)) * (dx > 0 ? 1 : -1);
        float height = holder.cornerView.getHeight();

        applyScale(edge, edge, holder.avatarLayout, holder.cornerView);
        // Uses the opposite sign mapping from scaleLeadingItem, so with the same scaleDiff a
        // trailing corner moves the other way.
        holder.cornerView.setTranslationY((height - height * edge) / 2 * (scaleDiff > 0 ? -1 : 1));
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

        updateItemScales();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reapplies full scale once motion ends, so items that came fully into view during a fling
        // end up at scale 1.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateItemScales();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int orientation = getOrientation();
        // Below the limit the scroll is passed through with no scaling. With vertical orientation,
        // neither branch runs and 0 is returned.
        if (orientation == HORIZONTAL && isBelowLimit()) {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } else if (orientation == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            // midpoint and baseScale are both 1, so d1 equals maxScrollOffset. Scale 1 maps to
            // offset 0, and scale 0.2 (1 - minScale) maps to d1.
            float midpoint = 1;
            float d0 = 0;
            float d1 = midpoint * baseScale * maxScrollOffset;
            float s0 = 1;
            float s1 = 1 - minScale;
            for (int i = findFirstVisibleItemPosition(); i <= findLastVisibleItemPosition(); i++) {
                ViewHolder holder = getViewHolder(i);
                // Stops at the first visible item whose view is not found and still reports the
                // distance scrolled; items after it keep their previous scale.
                if (holder == null) return scrolled;
                float scale = holder.avatarLayout.getScaleX();
                // Example with d1 = 200: a scale of 0.8 gives 200 * (0.8 - 1) / (0.2 - 1) = 50.
                // With dx = 10, the offset 60 maps back to 1 - 0.8 * 60 / 200 = 0.76 and the
                // offset 40 maps back to 0.84.
                float currentOffset = d0 + (d1 - d0) * (scale - s0) / (s1 - s0);
                float newOffsetFrom = currentOffset - dx;
                float newOffsetTo = currentOffset + dx;
                float from = interpolate(d0, d1, s0, s1, newOffsetFrom);
                float to = interpolate(d0, d1, s0, s1, newOffsetTo);
                if(i >= findFirstCompletelyVisibleItemPosition() && i <= findLastCompletelyVisibleItemPosition()) {
                    applyFullScale(holder);
                }else{
                    adjustPartialItem(dx, i, from, to);
                }
            }
            return scrolled;
        }

        return 0;
    }

    private float interpolate(float x0, float x1, float y0, float y1, float x) {
        // Evaluates the straight line through (x0, y0) and (x1, y1) at x.
        return y0 + (y1 - y0) * (x - x0) / (x1 - x0);
    }

    private boolean isAtOrAboveLimit() {
        // With a limit of 5, lists of 5 or more items get the scaling and shorter lists scroll
        // normally.
        return getItemCount() >= overscrollLimit;
    }

    public boolean isBelowLimit() {
        return !isAtOrAboveLimit();
    }

    private static class ViewHolder {

        private final View cornerView;
        private final View avatarLayout;

        private ViewHolder(View itemView) {
            avatarLayout = itemView.findViewById(R.id.account_ava_layout);
            cornerView = itemView.findViewById(R.id.selected_account_corner);
        }
    }
}
