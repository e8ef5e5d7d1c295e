/*
 * Declares the avatar operations an implementation must offer. These are cache-key fetches that
 * report through a BaseBitmapDownloadedCallback, loads into an ImageView by email, cache key or
 * name, and calls that return a BitmapDrawable. There is also a screen-level load reported through
 * SuccessLoadListener, plus factories for load and clear Command objects. Every success-listener
 * parameter is marked nullable, so implementations must work when none is passed. loadAvatar is
 * the only method with a body here.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Command;

public interface SafeAvatarLoader {

    int getPlaceholderRes();
    void loadBitmapAsync(String cacheKey,
            Context context,
            BaseBitmapDownloadedCallback loadingCallback,
            @Nullable ImageLoader.SuccessRequestListener listener);

    /**
     * The mapper is marked non-null, so every call must supply one.
     */
    void loadIntoViewMapped(ImageView imageView, String email, Context context,
            @NonNull BaseBitmapDownloadedCallback.Mapper bitmapMapper,
            @Nullable ImageLoader.SuccessRequestListener listener);

    /**
     * defaultAvatarUrl may be null as well as the listener.
     */
    void loadIntoView(ImageView imageView, String email, Context context,
            @Nullable String defaultAvatarUrl,
            @Nullable ImageLoader.SuccessRequestListener listener);

    void loadAvatarIntoView(ImageView imageView, String cacheKey, Context context,
            @Nullable final ImageLoader.SuccessRequestListener listener);

    /** Shows the avatar for the given name in the view, the way loadAvatarIntoView does. */
    default void loadAvatar(ImageView imageView, String name, Context context,
            @Nullable ImageLoader.SuccessRequestListener listener) {
        loadAvatarIntoView(imageView, name, context, listener);
    }

    void loadAvatarForScreen(ScreenConfig screenConfig, String email, Context context,
            @Nullable SuccessLoadListener successLoadListener);

    BitmapDrawable loadBitmapDrawable(String avatarName, Context context,
            @Nullable ImageLoader.SuccessRequestListener listener);

    BitmapDrawable loadCachedDrawable(String avatarName, Context context);

    BitmapDrawable loadVersionedDrawable(String avatarName, Context context,
            long version, @Nullable ImageLoader.SuccessRequestListener listener);

    /**
     * organizationId and listener may both be null.
     */
    void downloadBitmap(BitmapDownloadedCallback callback, String cacheKey,
            @Nullable String organizationId,
            boolean isAvatarRequest,
            @Nullable ImageLoader.SuccessRequestListener listener);

    Command<?, ?> createLoadCommand(Context context);

    /** Marks this account's own cached avatar updated (ClearAvatarInCacheCmd), so its next load fetches it again. */
    Command<?, ?> createClearCommand(Context context);

    /**
     * Callback for loadAvatarForScreen that receives the loaded AvatarPicture.
     */
    interface SuccessLoadListener {
        void onAvatarLoaded(AvatarPicture avatarPicture);
    }
}
