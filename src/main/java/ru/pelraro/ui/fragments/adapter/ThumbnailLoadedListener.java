/*
 * Receives a decoded thumbnail bitmap and shows it in an attachment row, then sizes the row's
 * container from the bitmap. The row's view holder is held only weakly. If the row has been
 * collected by the time the bitmap arrives, the view work is skipped, but the inherited strategy
 * is still released. Container width follows the bitmap's aspect ratio at a fixed height taken
 * from resources, clamped between resource minimum and maximum widths. The view's rotation is
 * taken into account.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.fly.app.mail.R;

import java.lang.ref.WeakReference;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.ui.fragments.view.AutoRotateImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ThumbnailLoadedListener")
public class ThumbnailLoadedListener extends BaseBitmapDownloadedCallback {
    private final static Log LOG = Log.getLog(ThumbnailLoadedListener.class);

    private final int height;
    private final int minWidth;
    private final int maxWidth;
    /**
     * Weak so a pending load does not keep a recycled or destroyed row alive.
     */
    private final WeakReference<AttachViewBinder.AttachViewHolder> holderRef;

    public ThumbnailLoadedListener(Context context, AttachViewBinder.AttachViewHolder attachViewHolder,
                                   MailAppAnalytics analytics, AttachLocation attachLocation) {
        super(attachViewHolder.thumbnail);
        Resources resources = context.getResources();
        minWidth = resources.getDimensionPixelOffset(R.dimen.attachment_min_width);
        maxWidth = resources.getDimensionPixelOffset(R.dimen.attachment_max_width);
        height = resources.getDimensionPixelOffset(R.dimen.attachment_height);
        holderRef = new WeakReference<>(attachViewHolder);
    }

    /**
     * Scales width by the same factor that brings the height down to the row height, and never
     * scales up. The result is clamped to the min and max widths. Example with row height 100, min
     * 50 and max 200: a 400x300 image gives factor 1/3 and width 133; a 90x60 image keeps 90; a
     * 1000x100 image clamps to 200.
     */
    private int computeSize(float width, float height) {
        float finalWidth;
        if (height > this.height) {
            float factor = this.height / height;
            finalWidth = Math.round(factor * width);
        } else {
            finalWidth = width;
        }
        finalWidth = Math.max(minWidth, finalWidth);
        return Math.round(Math.min(maxWidth, finalWidth));
    }

    private int computeBitmapSize(Bitmap bitmap) {
        return computeSize(bitmap.getWidth(), bitmap.getHeight());
    }

    private int computeRotatedBitmapSize(Bitmap bitmap, int rotation) {
        // The bitmap's bounds turned by the view's rotation, e.g. 400x300 at 90 degrees gives
        // 300x400. The view's own image matrix also fits the image into its current frame.
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        // mapRect yields the axis-aligned box around the rotated rectangle, so at 45 degrees the
        // box is larger than the bitmap in both directions.
        matrix.mapRect(bounds);
        return computeSize(bounds.width(), bounds.height());
    }

    private void applyThumbnailSize(AutoRotateImageView thumbnail, Bitmap bitmap, View container) {
        int width;
        // A rotation of 0 skips the matrix, and the bitmap's own width and height are used.
        if (thumbnail.getImageRotation() == 0) {
            width = computeBitmapSize(bitmap);
        } else {
            width = computeRotatedBitmapSize(bitmap, thumbnail.getImageRotation());
        }
        // A fresh RelativeLayout.LayoutParams replaces the container's previous params, so any
        // rules or margins set on it before are dropped.
        container.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        AttachViewBinder.AttachViewHolder holder = holderRef.get();
        if (holder != null) {
            BitmapDrawable secondDrawable = new BitmapDrawable(holder.thumbnail.getResources(), resource);
            LOG.d("holder.mThumbnail.getDrawable() = " + holder.thumbnail.getDrawable() + " bitmap = " + resource);
            // When something is already shown, such as a placeholder, it crossfades into the new
            // bitmap over 200 ms; otherwise the bitmap is set directly.
            if (holder.thumbnail.getDrawable() != null) {
                TransitionDrawable mTransitionDrawable;
                mTransitionDrawable = new TransitionDrawable(new Drawable[]{holder.thumbnail.getDrawable(), secondDrawable});
                mTransitionDrawable.setCrossFadeEnabled(true);
                holder.thumbnail.setImageDrawable(mTransitionDrawable);
                mTransitionDrawable.startTransition(200);
            } else {
                holder.thumbnail.setImageDrawable(secondDrawable);
            }
            holder.thumbnail.setBackgroundResource(R.drawable.preview_animation);
            // Clearing the icon leaves only the thumbnail visible once the bitmap arrives.
            holder.icon.setImageDrawable(null);
            applyThumbnailSize(holder.thumbnail, resource, holder.internalContainer);
        }
        // Runs even when the holder is gone, so the strategy is released on every successful load.
        strategy.release();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load cancels the strategy instead of releasing it, and the view is left as it
        // was.
        strategy.cancel();
    }

}
