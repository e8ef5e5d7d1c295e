package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

/**
 * Layered drawable: 0 menu icon, 1 counter background, 2 promo shield, 3 text counter, 4 star. The
 * getters below rely on these indices, so createLayers must keep this order.
 */
public class CounterDrawable extends LayerDrawable {
    private final int roundRectLeftOffset;
    private final int roundRectTopOffset;
    private final int roundRectRightOffset;
    private final int roundRectBottomOffset;
    private final int starOffset;
    private final int starLeftOffset;
    private final int opaqueAlpha;
    private long count;

    public CounterDrawable(Context context) {
        // The layers must exist before the super call, so they come from a static factory that
        // cannot use the instance offsets.
        super(createLayers(context));
        Resources resources = context.getResources();

        roundRectLeftOffset = resources.getDimensionPixelSize(R.dimen.counter_round_rect_left_offset);
        roundRectTopOffset = resources.getDimensionPixelSize(R.dimen.counter_round_rect_top_offset);
        roundRectRightOffset = resources.getDimensionPixelSize(R.dimen.counter_round_rect_right_offset);
        roundRectBottomOffset = resources.getDimensionPixelSize(R.dimen.counter_round_rect_bottom_offset);
        starOffset = resources.getDimensionPixelSize(R.dimen.counter_star_offset);
        starLeftOffset = resources.getDimensionPixelSize(R.dimen.counter_round_rect_star_left_offset);
        opaqueAlpha = context.getResources().getInteger(R.integer.ab_counter_opaque);
    }

    private Rect computeBounds() {
        Rect bounds = new Rect();
        RectF textRect = getTextCounter().getTextRect();
        textRect.round(bounds);
        // Expands the rounded text rectangle by the four offsets to get the background bounds.
        bounds.set(bounds.left - roundRectLeftOffset,
                bounds.top - roundRectTopOffset,
                bounds.right + roundRectRightOffset,
                bounds.bottom + roundRectBottomOffset);
        return bounds;
    }

    private static Drawable createPromoShield(Context context) {
        Drawable promoShieldBurger = context.getDrawable(R.drawable.promo_shield_burger);
        // mutate() gives each star its own state, so alpha changes do not affect other users of
        // the same resource.
        Drawable promoStar = context.getDrawable(R.drawable.ic_star_promo_extra_small).mutate();
        LayerDrawable shield = new LayerDrawable(new Drawable[] { promoShieldBurger, promoStar });
        int starSize = context.getResources().getDimensionPixelSize(R.dimen.counter_star_offset);
        shield.setLayerInset(1, starSize, starSize, starSize, starSize);
        return shield;
    }

    private static Drawable[] createLayers(Context context) {
        Resources resources = context.getResources();
        Drawable menu = new MenuDrawable(context);
        Drawable background = ContextCompat.getDrawable(context, R.drawable.counter_round_rect_selector);
        Drawable roundRect = new TextCounterDrawable(context, resources.getDimensionPixelSize(R.dimen.counter_star_width));
        Drawable shield = createPromoShield(context);
        Drawable star = context.getDrawable(R.drawable.ic_star_promo_extra_small).mutate();
        // Shield and star start hidden; layoutShield and layoutStar make them opaque.
        shield.setAlpha(0);
        star.setAlpha(0);
        return new Drawable[]{ menu, background, shield, roundRect, star };
    }

    private void layoutStar(Rect bounds) {
        Drawable star = getStarDrawable();
        // The star shows only when activated with a positive count, and the shield only when
        // activated with a zero count, so at most one is visible.
        if (hasActivatedState(getState()) && count > 0) {
            star.setAlpha(opaqueAlpha);
            Rect textRect = new Rect();
            getTextCounter().getTextRect().round(textRect);
            // The horizontal centre plus an offset: bounds 0..100 with starLeftOffset 10 gives
            // left = 60. Right is left plus the height, which keeps the star square.
            int left = (bounds.right + bounds.left) / 2 + starLeftOffset;
            int top = bounds.top - roundRectTopOffset + starOffset;
            int bottom = bounds.top + textRect.height() + roundRectBottomOffset - starOffset;
            int right = left + (bottom - top);
            star.setBounds(left, top, right, bottom);
        } else {
            star.setAlpha(0);
        }
    }

    private void layoutCounter() {
        getRoundRectDrawable().setBounds(computeBounds());
    }

    private void layoutShield(Rect bounds) {
        Drawable shield = getShieldDrawable();
        if (isActivatedWithoutCount()) {
            shield.setAlpha(opaqueAlpha);
            Rect textRect = new Rect();
            getTextCounter().getTextRect().round(textRect);
            int left = (bounds.right + bounds.left) / 2;
            int top = bounds.top - roundRectTopOffset;
            int bottom = bounds.top + textRect.height() + roundRectBottomOffset;
            int right = left + (bottom - top);
            shield.setBounds(left, top, right, bottom);
        } else {
            shield.setAlpha(0);
        }
    }

    /**
     * A zero count hides both the text and its background through alpha 0; any other count uses
     * the opaque alpha.
     */
    public void setCount(long count) {
        this.count = count;
        int alpha = alphaForCount(count);
        getTextCounter().setAlpha(alpha);
        getTextCounter().setCount(count);
        getRoundRectDrawable().setAlpha(alpha);
        layoutCounter();
        invalidateSelf();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = super.onStateChange(state);
        if (changed) {
            // The text layer is laid out first because computeBounds reads its text rectangle.
            getTextCounter().setBounds(getBounds());
            layoutCounter();
            layoutShield(getBounds());
            layoutStar(getBounds());
        }
        return changed;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Runs after super.setBounds so the layers are placed against the new bounds.
        layoutCounter();
        layoutShield(getBounds());
        layoutStar(getBounds());
    }

    private int alphaForCount(long count) {
        return count == 0 ? 0 : opaqueAlpha;
    }

    private Drawable getStarDrawable() {
        return getDrawable(4);
    }

    private Drawable getShieldDrawable() {
        return getDrawable(2);
    }

    private Drawable getRoundRectDrawable() {
        return getDrawable(1);
    }

    private TextCounterDrawable getTextCounter() {
        return (TextCounterDrawable) getDrawable(3);
    }

    private static boolean hasActivatedState(int[] state) {
        for (int s : state) {
            if (s == android.R.attr.state_activated) {
                return true;
            }
        }
        return false;
    }

    private boolean isActivatedWithoutCount() {
        return hasActivatedState(getState()) && count == 0;
    }

    private static class MenuDrawable extends InsetDrawable {
        public MenuDrawable(Context context) {
            super(context.getDrawable(R.drawable.ic_action_drawer), 0);
        }

        @Override
        public boolean setState(int[] stateSet) {
            // Pins the menu icon to one fixed state, so activation does not restyle it.
            return super.setState(new int[]{android.R.attr.state_window_focused, android.R.attr.state_enabled});
        }
    }

    /**
     * Draws the count text; its bounds are recomputed from the measured text, not from the
     * rectangle it was given.
     */
    private static class TextCounterDrawable extends Drawable {
        private final int textColor;
        private final int inverseTextColor;
        private final Rect bounds = new Rect();
        private final TextPaint paint;
        private final RectF textRect = new RectF();
        private final int minWidth;
        private final int textTopOffset;
        private final int selectedPadding;
        private final int strokeThickness;

        private long count;

        public TextCounterDrawable(Context context, int selectedPadding) {
            Resources resources = context.getResources();
            this.paint = new TextPaint();
            this.textColor = ContextCompat.getColor(context, R.color.counter_text);
            this.inverseTextColor = ContextCompat.getColor(context, R.color.text_inverse);
            setupPaint(resources);
            this.minWidth = resources.getDimensionPixelSize(R.dimen.top_bar_counter_min_width);
            this.textTopOffset = resources.getDimensionPixelSize(R.dimen.counter_text_top_offset);
            this.selectedPadding = selectedPadding;
            this.strokeThickness = resources.getDimensionPixelSize(R.dimen.top_bar_promo_counter_stroke_thickness);
        }

        private Rect computeTextBounds(float left, float top, float right, float bottom) {
            String text = getText();
            float textWidth = getPaint().measureText(text, 0, text.length());
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            float height = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
            textRect.top = top;
            // The text box starts at the horizontal centre of the given area and extends right by
            // at least minWidth.
            textRect.left = (left + right) / 2.0f;
            textRect.bottom = top + getTextTopOffset() + height;
            textRect.right = textRect.left + (getMinWidth() > textWidth ? getMinWidth() : textWidth);
            // When activated, the selected padding is added to the width; otherwise twice the
            // stroke thickness is added.
            if (hasActivatedState(getState())) {
                textRect.right += this.selectedPadding;
            } else {
                textRect.right += strokeThickness * 2;
            }
            Rect rect = new Rect();
            textRect.round(rect);
            return rect;
        }

        @Override
        public void draw(Canvas canvas) {
            drawText(canvas);
        }

        private void drawText(Canvas canvas) {
            boolean activated = hasActivatedState(getState());
            int alpha = getPaint().getAlpha();
            getPaint().setColor(activated ? inverseTextColor : textColor);
            // setColor replaces the alpha, so the alpha stored by setAlpha is reapplied
            // afterwards.
            getPaint().setAlpha(alpha);
            String text = getText();
            int boundsWidth = getBounds().width();
            StaticLayout layout = new StaticLayout(text, getPaint(), (boundsWidth + strokeThickness / 2),
                    activated ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
            float dx = getBounds().left + ((activated ? selectedPadding : strokeThickness / 2.0f));
            float dy = getBounds().top + getTextTopOffset();
            canvas.save();
            canvas.translate(dx, dy);
            layout.draw(canvas);
            canvas.restore();
        }

        private String getText() {
            // Zero shows nothing, and counts above 99 are capped at "99+"; for example 150 gives
            // "99+".
            return getCount() == 0 ? "" : (getCount() > 99 ? "99+" : String.valueOf(getCount()));
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        private void setupPaint(Resources resources) {
            getPaint().setFakeBoldText(true);
            getPaint().setAntiAlias(true);
            getPaint().setColor(textColor);
            getPaint().setTextSize(resources.getDimension(R.dimen.promo_counter_text_size));
        }

        @Override
        public boolean isStateful() {
            return true;
        }

        @Override
        protected boolean onStateChange(int[] state) {
            // Reports a change whenever the new state contains activated, so the parent relayouts
            // in that case.
            return hasActivatedState(state);
        }

        @Override
        public void setAlpha(int alpha) {
            getPaint().setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            getPaint().setColorFilter(cf);
        }

        private void setCount(long count) {
            this.count = count;
            // Relayouts from the stored outer bounds, so the width follows the new text length.
            setBounds(this.bounds);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // Keeps the requested outer bounds so that setCount can recompute from them later.
            setInnerBounds(left, top, right, bottom);
            Rect textBounds = computeTextBounds(left, top, right, bottom);
            super.setBounds(textBounds.left, textBounds.top, textBounds.right, textBounds.bottom);
        }

        private long getCount() {
            return count;
        }

        private int getMinWidth() {
            return minWidth;
        }

        private RectF getTextRect() {
            return textRect;
        }

        private TextPaint getPaint() {
            return paint;
        }

        private int getTextTopOffset() {
            return textTopOffset;
        }

        private void setInnerBounds(int l, int t, int r, int b) {
            this.bounds.set(l, t, r, b);
        }
    }
}
