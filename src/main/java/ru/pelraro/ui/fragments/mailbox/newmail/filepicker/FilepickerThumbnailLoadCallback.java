/*
 * Applies a loaded thumbnail bitmap to a grid cell reached through
 * ThumbnailsAdapter.ThumbnailHolder, or shows a tinted broken-image icon when loading fails. On
 * success it sizes the cell's AspectRatioFrameLayout from the bitmap's rotated dimensions: the
 * layout height is kept and the width is derived, then clamped between minWidth and maxWidth. The
 * holder is held weakly, so a result that arrives after the holder is gone is ignored.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.lang.ref.WeakReference;

import ru.pelraro.filemanager.loaders.ThumbnailLoadCallback;
import ru.pelraro.filemanager.thumbsource.Thumbnail;

public class FilepickerThumbnailLoadCallback implements ThumbnailLoadCallback {

    private WeakReference<ThumbnailsAdapter.ThumbnailHolder> holderRef;
    private final int minWidth;
    private final int maxWidth;

    public FilepickerThumbnailLoadCallback(ThumbnailsAdapter.ThumbnailHolder holder, int minWidth, int maxWidth) {
        this.holderRef = new WeakReference<>(holder);
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }

    /**
     * Swaps width and height for quarter turns, so a 400x300 bitmap at 90 degrees gives 300x400;
     * other angles keep the bitmap's own size.
     */
    private Point getRotatedSize(Bitmap bitmap, int degrees) {
        if (degrees == 90 || degrees == 270) {
            return new Point(bitmap.getHeight(), bitmap.getWidth());
        }
        return new Point(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Keeps the current layout height and scales the width to the image ratio, then clamps it.
     * With height 200 and a 400x300 image the width is 200*400/300 = 266, which is then limited to
     * the range minWidth..maxWidth.
     */
    private void resizeLayout(AspectRatioFrameLayout aspectRatioFrameLayout, int width, int height) {
        ViewGroup.LayoutParams layoutParams = aspectRatioFrameLayout.getLayoutParams();
        int newWidth = (int) (1.0f * layoutParams.height * width / (float) height);
        layoutParams.width = Math.max(minWidth, Math.min(maxWidth, newWidth));
        aspectRatioFrameLayout.setLayoutParams(layoutParams);
    }

    private void showBrokenImage(@NonNull ThumbnailsAdapter.ThumbnailHolder holder) {
        // If the drawable resource resolves to null, the cell is left unchanged.
        Context context = holder.getFrameLayout().getContext();
        Drawable brokenImageDrawable = context.getDrawable(R.drawable.browser_broken_image);
        if (brokenImageDrawable != null) {
            brokenImageDrawable.setTint(ContextCompat.getColor(context, R.color.icon_light));
            holder.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.getImageView().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.bg_secondary)));
            holder.getImageView().setImageDrawable(brokenImageDrawable);
        }
    }

    @Override
    public void onThumbnailLoaded(@Nullable BitmapDrawable result, Thumbnail thumbnail, ImageView targetImage) {
        ThumbnailsAdapter.ThumbnailHolder holder = holderRef.get();
        if (holder == null) {
            return;
        }
        // A null result and a result without a bitmap both count as a failed load.
        if (result == null || result.getBitmap() == null) {
            showBrokenImage(holder);
        } else {
            holder.getImageView().setScaleType(ImageView.ScaleType.MATRIX);
            holder.getImageView().setImageDrawable(result);

            AspectRatioFrameLayout aspectRatioFrameLayout = holder.getFrameLayout();
            // Uses the rotated size for both the media ratio and the resize.
            Point rotatedSize = getRotatedSize(result.getBitmap(), holder.getImageView().getImageRotation());
            if (aspectRatioFrameLayout.updateMediaSize(rotatedSize)) {
                resizeLayout(aspectRatioFrameLayout, rotatedSize.x, rotatedSize.y);
            }
        }
    }
}
