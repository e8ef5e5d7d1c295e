/*
 * Supplies Glide with a bitmap transition that puts each loaded bitmap into an ImageView as a
 * rounded drawable. build ignores its arguments and hands out one lazily created inner transition,
 * which reads the factory's crossFadeEnabled and placeholderBitmap. The transition looks at the
 * view's current drawable: a running cross-fade or a plain RoundDrawable is replaced directly, and
 * anything else starts a 200 ms fade from the placeholder to the new bitmap.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class RoundDrawableCrossFadeTransitionFactory implements TransitionFactory<Bitmap> {

    /**
     * Created on the first build call and reused for every request this factory serves.
     */
    private Transition<Bitmap> crossFadeTransition;
    private boolean crossFadeEnabled;
    private Bitmap placeholderBitmap;

    public RoundDrawableCrossFadeTransitionFactory(boolean crossFadeEnabled, Bitmap placeholderBitmap) {
        this.crossFadeEnabled = crossFadeEnabled;
        this.placeholderBitmap = placeholderBitmap;
    }

    private Transition<Bitmap> getCrossFadeTransition() {
        if (crossFadeTransition == null) {
            crossFadeTransition = new BitmapCrossFadeTransition();
        }
        return crossFadeTransition;
    }

    @Override
    public Transition<Bitmap> build(DataSource dataSource, boolean isFirstResource) {
        return getCrossFadeTransition();
    }

    private class BitmapCrossFadeTransition implements Transition<Bitmap> {

        /**
         * A cross-fade already showing the same bitmap is left alone, so its running fade does not
         * restart; a different bitmap replaces it with a RoundDrawable of radius 0 and margin 0.
         */
        private void setBitmapToView(ImageView imageView, Bitmap bitmap) {
            if (imageView.getDrawable() instanceof TransitionRoundDrawable) {
                if (!((TransitionRoundDrawable) imageView.getDrawable()).getToDrawable().getBitmap()
                                                                        .equals(bitmap)) {
                    imageView.setImageDrawable(new RoundDrawable(bitmap, 0, 0));
                }
            } else if (imageView.getDrawable() instanceof RoundDrawable) {
                RoundDrawable drawable = (RoundDrawable) imageView.getDrawable();
                float cornerRadius = drawable.getCornerRadius();
                // Keeps the old drawable's corner radius and margin, so the swap does not change
                // the shape.
                int margin = drawable.getMargin();
                imageView.setImageDrawable(new RoundDrawable(bitmap, cornerRadius, margin));
            } else {
                // The arguments are margin and then corner, both 0 here.
                startCrossFade(imageView, bitmap, 0, 0);
            }
        }

        private void startCrossFade(ImageView imageView, Bitmap bitmap, int margin, float corner) {
            TransitionRoundDrawable trd = new TransitionRoundDrawable(
                    new RoundDrawable(placeholderBitmap, corner, margin),
                    new RoundDrawable(bitmap, corner, margin));
            trd.setCrossFadeEnabled(crossFadeEnabled);
            trd.setCornerRadius(corner);
            trd.setMargin(margin);
            imageView.setImageDrawable(trd);
            trd.startTransition(200);
        }

        @Override
        public boolean transition(Bitmap current, ViewAdapter adapter) {
            // The view must be an ImageView, or this cast throws ClassCastException.
            ImageView imageView = (ImageView) adapter.getView();
            setBitmapToView(imageView, current);
            // Returning true tells Glide the resource is already in the view, so the target does
            // not set it again.
            return true;
        }
    }
}
