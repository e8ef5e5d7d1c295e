/*
 * Animates the transition between an attachment's list thumbnail and its full page. It draws the
 * measured attach container into a bitmap and places that snapshot above a subclass-supplied
 * preview drawable in a LayerDrawable. The show animators move both layers from the start rect to
 * the end rect while fading the snapshot out. The hide animators move them back from their current
 * bounds while fading it in. createDrawableList must run before setPreviewBounds or either
 * animator builder, because it assigns the two drawable fields they dereference.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "BaseAttachFragment")
public abstract class BaseAttachFragment extends AttachFragment {

    private static final Log LOG = Log.getLog(BaseAttachFragment.class);

    /**
     * Built in onCreate from the theme, so it is available to subclasses from then on;
     * ImageFragment reads its menu resource from it.
     */
    protected ToolbarConfiguration toolbarConfiguration;
    /**
     * Bottom layer of the base stack, produced by the subclass; null until createDrawableList
     * runs.
     */
    private Drawable previewDrawable;
    /**
     * Bitmap snapshot of the attach container, stacked above the preview; the show path fades it
     * out and the hide path fades it back in.
     */
    private Drawable imageDrawable;
    /**
     * Set in initViews and null before that, which hasMeasuredContainer checks for.
     */
    private View attachContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarConfiguration = createToolbarConfiguration();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        attachContainer = rootView.findViewById(R.id.attach_container);
    }

    @Override
    protected boolean hasMeasuredContainer() {
        // A zero width or height would make Bitmap.createBitmap in createSnapshotDrawable throw,
        // so this check guards the snapshot.
        return attachContainer != null && attachContainer.getHeight() != 0 && attachContainer.getWidth() != 0;
    }

    protected abstract Drawable createPreviewDrawable();

    @Override
    protected void setPreviewBounds(Rect start) {
        // Both layers start from the same rect, so the snapshot lies exactly over the preview.
        previewDrawable.setBounds(start);
        imageDrawable.setBounds(start);
    }

    @Override
    protected List<Animator> createShowAnimators(Rect targetStart, Rect targetEnd) {
        // Copies the superclass list so that adding to it does not change the list the superclass
        // returned.
        List<Animator> animators = new ArrayList<>(super.createShowAnimators(targetStart, targetEnd));

        previewDrawable.setBounds(targetStart);
        // getPreviewScale() sits in the argument slot where the hide path passes
        // getTotalAnimationDuration().
        animators.add(createBoundsAnimator(previewDrawable, targetStart, targetEnd, getPreviewScale()));
        animators.add(createBoundsAnimator(imageDrawable, targetStart, targetEnd, getPreviewScale()));
        animators.add(createFadeOutAnimator(imageDrawable));
        return animators;
    }

    @Override
    protected List<Animator> createHideAnimators(Rect targetStart, Rect targetEnd) {
        List<Animator> animators = new ArrayList<>(super.createHideAnimators(targetStart, targetEnd));

        // Drawable.getBounds() may return the drawable's own Rect, which the animator then
        // changes; the copy fixes the start value.
        Rect previousPreviewRect = new Rect(previewDrawable.getBounds());
        animators.add(createBoundsAnimator(previewDrawable, previousPreviewRect, targetStart, getTotalAnimationDuration()));

        Rect previousImageRect = new Rect(imageDrawable.getBounds());
        animators.add(createBoundsAnimator(imageDrawable, previousImageRect, targetStart, getTotalAnimationDuration()));

        animators.add(createFadeInAnimator(imageDrawable));
        return animators;
    }

    @Override
    protected Drawable createAnimationDrawable() {
        List<Drawable> drawables = createDrawableList();
        // A LayerDrawable draws its layers in array order, so the first entry is at the bottom;
        // here the snapshot paints over the preview.
        return new LayerDrawable(drawables.toArray(new Drawable[drawables.size()]));
    }

    protected List<Drawable> createDrawableList() {
        List<Drawable> result = new ArrayList<>();
        // The subclass drawable is created first, then the snapshot; both fields are assigned here
        // and nowhere else.
        previewDrawable = createPreviewDrawable();
        imageDrawable = createSnapshotDrawable(attachContainer);
        result.add(previewDrawable);
        result.add(imageDrawable);
        return result;
    }

    // Renders the container into a bitmap with its icons and thumbnail hidden
    private Drawable createSnapshotDrawable(View view) {
        // ARGB_8888 keeps transparency, so the views hidden below show through to the preview
        // layer underneath.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        View iconBg = view.findViewById(R.id.preview_default_extension);
        iconBg.setVisibility(View.INVISIBLE);
        View icon = view.findViewById(R.id.attachment_icon);
        icon.setVisibility(View.INVISIBLE);
        View attachLinkIcon = view.findViewById(R.id.attachment_attachlink_icon);
        attachLinkIcon.setVisibility(View.INVISIBLE);
        ImageView thumbnail = (ImageView) view.findViewById(R.id.attachment_thumbnail);
        // Only the thumbnail's image is put back after drawing; the icon visibility and the
        // cleared background stay as set here.
        Drawable thumbnailDrawable = thumbnail.getDrawable();
        thumbnail.setImageDrawable(null);
        view.findViewById(R.id.attachment_thumbnail).setBackgroundResource(0);
        view.draw(canvas);
        thumbnail.setImageDrawable(thumbnailDrawable);
        return new BitmapDrawable(getResources(), bitmap);
    }

    protected ObjectAnimator createFadeOutAnimator(Drawable target) {
        return createAlphaAnimator(target, 255, 0, getAnimationDuration());
    }

    protected ObjectAnimator createFadeInAnimator(Drawable target) {
        float fraction = getPreviewScale() * getPreviewRatio();
        // Example: if getPreviewScale() * getPreviewRatio() is 50, fraction becomes 50 / 200 =
        // 0.25 and the fade lasts 50 ms. Above 200, fraction is 1, the drawable is made
        // transparent and the start is delayed by the total duration minus 200 ms, so the fade
        // ends with the rest of the animation.
        if (fraction > getAnimationDuration()) {
            fraction = 1f;
        } else {
            fraction = fraction / getAnimationDuration();
        }
        ArgbEvaluator evaluator = new ArgbEvaluator();
        int rawAlpha = (int) evaluator.evaluate(fraction, 255, 0);
        long time = (long) (getAnimationDuration() * fraction);
        ObjectAnimator animator = createAlphaAnimator(target, rawAlpha, 255, time);
        if (fraction == 1f) {
            target.setAlpha(0);
            animator.setStartDelay(getTotalAnimationDuration() - time);
        }
        return animator;
    }

    protected ObjectAnimator createAlphaAnimator(Drawable target, int from, int to, long animationDuration) {
        // ObjectAnimator finds Drawable.setAlpha(int) by its property name, so ofInt matches the
        // setter's int type.
        ObjectAnimator animator = ObjectAnimator.ofInt(target, "alpha", from, to);
        animator.setDuration(animationDuration);
        return animator;
    }

    protected View getAttachContainer() {
        return attachContainer;
    }

    private int getAnimationDuration() {
        return 200;
    }

    private ToolbarConfiguration createToolbarConfiguration() {
        return new ThemeConfigToolbarConfigurationCreator(getContext()).createThemeConfiguration();
    }

    @Override
    public boolean isReadyToShow() {
        // Also waits until the container's thumbnail has loaded, which the preview drawable of
        // subclasses such as ImageFragment is built from.
        return super.isReadyToShow() && AttachViewBinder.isThumbnailLoaded(getContext(), getAttachContainer(), getAttachInformation());
    }
}
