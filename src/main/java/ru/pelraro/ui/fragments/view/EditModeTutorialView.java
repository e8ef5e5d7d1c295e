/*
 * Full-screen ViewGroup overlay that dims everything, clears a circle over an avatar, draws an
 * arrow beside it, and places a pulsing ring and a text child around that avatar. Nothing is laid
 * out until showAvatarTutorial supplies avatar params. That call computes the radius, installs a
 * touch listener with the current tutorial handler, and swaps in a new pulsar child.
 * setTutorialHandler therefore has to come first for the listener to get the handler. The text
 * child is captured in addView by its id.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.tutorial.AvatarParams;
import ru.pelraro.ui.fragments.tutorial.editmode.AvatarEditModeTutorialListener;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorial;
import ru.pelraro.ui.fragments.tutorial.pulsarView.AnimationType;
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarCircleView;
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarFull;

public class EditModeTutorialView extends ViewGroup {

    private int backgroundColor;
    private Paint clearPaint;
    private Paint overlayPaint;
    private AvatarParams avatarParams;
    /**
     * Runs after the super constructor, so getContext is already available. Bounds are fixed at
     * the intrinsic size, which the layout also uses.
     */
    private Drawable arrowDrawable = loadDrawable(R.drawable.tutorial_edit_mode_arrow_up);
    private PulsarCircleView pulsarView;
    private View textView;
    /**
     * Pixel radius of the avatar, used for the cleared circle, the arrow position and the touch
     * listener.
     */
    private int avatarRadius;
    private EditModeTutorial.TutorialHandler tutorialHandler;
    private int elementsPadding;
    private int textRightPadding;
    private int iconColor;

    private int arrowOffset;

    private void drawArrow(final Canvas canvas, final Drawable drawable, final Point location) {
        canvas.save();
        // The avatarRadius terms in y cancel, so the arrow's top aligns with the avatar's top.
        // With the next translate, x becomes location.x + 2r + arrowOffset + elementsPadding; e.g.
        // (40,100), r 48, offset 8, padding 16 gives (160,100).
        canvas.translate(location.x + avatarRadius + arrowOffset, location.y + avatarRadius - avatarRadius);
        canvas.translate(avatarRadius + elementsPadding, 0);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Fills the canvas first; the CLEAR-mode circle then erases pixels on the software layer,
     * exposing what lies beneath. Without avatar params only the dim fill is drawn.
     */
    private void drawBackground(final Canvas canvas) {
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), overlayPaint);
        if (avatarParams != null) {
            final int cx = avatarParams.getLocation().x + avatarRadius;
            final int cy = avatarParams.getLocation().y + avatarRadius;
            canvas.drawCircle(cx, cy, avatarRadius, clearPaint);
            drawArrow(canvas, arrowDrawable, avatarParams.getLocation());
        }
    }

    public EditModeTutorialView(Context context) {
        this(context, null);
    }

    public EditModeTutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditModeTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        elementsPadding = getResources().getDimensionPixelSize(R.dimen.tutorial_elements_padding);
        textRightPadding = getResources().getDimensionPixelSize(R.dimen.tutorial_text_right_padding);
        arrowOffset = getResources().getDimensionPixelSize(R.dimen.tutorial_arrow_offset);
        iconColor = getResources().getColor(R.color.icon_light);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null); //need for PorterDuff.Mode.CLEAR
        // Must precede initPaints, whose overlay paint takes backgroundColor.
        readAttributes(attrs);
        initPaints();
    }

    private Drawable loadDrawable(final int drawableRes) {
        final Drawable drawable = getContext().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private void initPaints() {
        overlayPaint = new Paint();
        overlayPaint.setColor(backgroundColor);
        overlayPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);
    }

    private void readAttributes(final AttributeSet attrs) {
        final int[] attributes = new int[] {R.attr.tutorial_background};
        final TypedArray a = getContext().obtainStyledAttributes(attrs, attributes);
        if (a != null) {
            // Falls back to the bg_inverse colour when the attribute is not set.
            backgroundColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.bg_inverse));
            a.recycle();
        }
    }

    @Override
    public void addView(final View child, final LayoutParams params) {
        if (child.getId() == R.id.tutorial_text) {
            textView = child;
        }
        super.addView(child);
    }

    public void showAvatarTutorial(final AvatarParams avatarParams,final boolean isOpen) {
        // Stops and removes the earlier pulsar so only one ring exists at a time.
        if (pulsarView != null) {
            pulsarView.setPulsing(false);
            removeView(pulsarView);
        }
        this.avatarParams = avatarParams;
        // avatarParams must be non-null here, since it is dereferenced at once.
        avatarRadius = this.avatarParams.getAvatarsSize().getRadius(getContext());
        setOnTouchListener(new AvatarEditModeTutorialListener(getContext(), tutorialHandler, this.avatarParams, avatarRadius));

        final PulsarCircleView pulsarView = new PulsarCircleView(getContext());
        final int avatarSize = this.avatarParams.getAvatarsSize().getSize(getContext());
        pulsarView.setStrategy(new AnimationType.PulsarBorderType(iconColor)
                .createStrategy(new PulsarFull.Param(
                        avatarSize,
                        getContext().getResources().getDimensionPixelSize(R.dimen.pulsar_view_border),
                        0), getContext()));
        // The ring is sized to the avatar with the pulsar border width, and animates only when
        // isOpen is true.
        pulsarView.setPulsing(isOpen);
        this.pulsarView = pulsarView;
        addView(pulsarView, generateDefaultLayoutParams());
        // Triggers measure and layout so the new avatar position takes effect.
        requestLayout();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before showAvatarTutorial there is nothing to measure. After it, a child with id
        // tutorial_text must have been added.
        if (avatarParams == null) {
            return;
        }
        measureChild(pulsarView, widthMeasureSpec, heightMeasureSpec);
        // Text gets the space from its x to the right padding: width 1080, text x 400 and padding
        // 32 give exactly 648. Its height is capped at the view's height.
        final int width = getMeasuredWidth() - getTextX() - textRightPadding;
        textView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    private int getTextX() {
        // Depends on the pulsar's measured width, which is why onMeasure measures the pulsar
        // before the text.
        return avatarParams.getLocation().x + pulsarView.getMeasuredWidth() + arrowDrawable.getIntrinsicWidth();
    }

    @Override
    protected void onLayout(final boolean changed,final int l,final int t,final int r,final int b) {
        if (avatarParams == null) {
            return;
        }
        final int textX = getTextX();
        // Text starts below the arrow's bottom edge.
        final int textY = avatarParams.getLocation().y + arrowDrawable.getIntrinsicHeight();
        textView.layout(textX, textY, textX + textView.getMeasuredWidth(), textY + textView.getMeasuredHeight());

        final int avatarHalfSize = avatarParams.getAvatarsSize().getSize(getContext()) / 2;
        final int pulsarHalfSize = pulsarView.getMeasuredWidth() / 2;
        // Centres the ring on the avatar centre: avatar at (40,100) with size 96 and ring 120
        // gives (28,88,148,208).
        pulsarView.layout(avatarParams.getLocation().x + avatarHalfSize - pulsarHalfSize,
                avatarParams.getLocation().y + avatarHalfSize - pulsarHalfSize,
                avatarParams.getLocation().x + avatarHalfSize + pulsarHalfSize,
                avatarParams.getLocation().y + avatarHalfSize + pulsarHalfSize);
    }

    public void setTutorialHandler(final EditModeTutorial.TutorialHandler tutorialHandler) {
        this.tutorialHandler = tutorialHandler;
    }

}
