/*
 * Puts a screen background into an ImageView: a gradient when the is_picture_on_background flag is
 * false, otherwise the picture_background drawable from MailResources. A cached drawable is scaled
 * to the display and set at once without animation. Without a cached copy, a
 * BackgroundLoadingObserver is registered, and on load the scaled bitmap fades in from the solid
 * background color over 500 ms, after which the observer unregisters. The view is held weakly, so
 * setting is skipped once it has been collected.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.lang.ref.WeakReference;

import ru.pelraro.data.cache.MailResources;
import ru.pelraro.ui.auth.universal.authDesign.LeelooScreenBackground;
import ru.pelraro.ui.fragments.view.ScalableBackgroundDrawable;
import ru.pelraro.uikit.drawable.GradientBackground;

public class BackgroundFromNetworkSetter {
    private final MailResources resources;
    private final Context context;
    private final WeakReference<ImageView> viewRef;
    /**
     * A color resource id, resolved through ContextCompat.getColor only when the animated
     * transition is built.
     */
    private final int backgroundColor;

    private BackgroundFromNetworkSetter(Context context, ImageView view, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.viewRef = new WeakReference<>(view);
        // The application Resources must be a MailResources, or this cast throws.
        this.resources = (MailResources) context.getApplicationContext().getResources();
        this.context = context;
    }

    /**
     * Passes display height first and width second to fitToSize.
     */
    private Drawable scaleBitmap(Bitmap bitmap) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return ScalableBackgroundDrawable.create(context, bitmap)
                .fitToSize(displayMetrics.heightPixels, displayMetrics.widthPixels);
    }

    /**
     * Returns true on a cache hit, so apply skips the network request.
     */
    private boolean applyCachedBackground() {
        final BitmapDrawable maybeCachedDrawable = resources.getCachedDrawable(R.drawable.picture_background);
        if (maybeCachedDrawable != null) {
            setBackground(scaleBitmap(maybeCachedDrawable.getBitmap()), false);
            return true;
        }
        return false;
    }

    private void setBackground(Drawable drawable, boolean shouldAnimate) {
        ImageView backgroundView = viewRef.get();
        if (backgroundView != null) {
            if (shouldAnimate) {
                // Layer 0 is the plain color and layer 1 the image, so startTransition(500)
                // crossfades from color to picture over 500 ms.
                TransitionDrawable drawableWithTransition = new TransitionDrawable(new Drawable[] {
                        new ColorDrawable(ContextCompat.getColor(context, backgroundColor)),
                        drawable
                });
                backgroundView.setImageDrawable(drawableWithTransition);
                drawableWithTransition.startTransition(500);
            } else {
                backgroundView.setImageDrawable(drawable);
            }
        }
    }

    public void apply() {
        if (isPictureOnBackground(context)) {
            if (resources != null) {
                if (!applyCachedBackground()) {
                    resources.requestDrawableForScreen(R.drawable.picture_background, new BackgroundLoadingObserver());
                }
            }
        } else {
            GradientBackground gradient = new GradientBackground(context);
            setBackground(gradient.buildBackground(), false);
        }
    }

    private class BackgroundLoadingObserver implements MailResources.DrawableLoadingObserver {

        @Override
        public void onDrawableLoaded(BitmapDrawable drawable) {
            final Drawable scaledDrawable = scaleBitmap(drawable.getBitmap());
            setBackground(scaledDrawable, true);
            // Removes itself after handling the load for picture_background.
            resources.removeObserver(R.drawable.picture_background, this);
        }
    }

    /**
     * Passes the application context, so the stored context is always the application context and
     * never the view's activity.
     */
    public static BackgroundFromNetworkSetter create(Context context, ImageView view, int backgroundColor) {
        return new BackgroundFromNetworkSetter(context.getApplicationContext(), view, backgroundColor);
    }

    private static boolean isPictureOnBackground(Context context) {
        return context.getResources().getBoolean(R.bool.is_picture_on_background);
    }

    public static void initScreenBackground(Activity activity) {
        LeelooScreenBackground.applyScreenStyle(activity);
    }

    public static void initScreenBackgroundWindow(Activity activity) {
        LeelooScreenBackground.applyWindowAppearance(activity.getWindow(), activity);
    }
}
