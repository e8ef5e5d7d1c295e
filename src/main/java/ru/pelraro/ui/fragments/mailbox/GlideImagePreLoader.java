/*
 * Preloads a batch of images through the app's default ImageLoader and tells one optional listener
 * when the batch ends or a load fails. preloadImages and preloadAuthorizedImages set pendingCount
 * to the batch size. Each loaded image, and each authorized URL rejected as untrusted, counts it
 * down until the last one reports onFinished. A failed load resets the count to -1 and reports
 * onFailed at once. Authorized images go through preloadAvatar, plain ones through prefetchBitmap.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.accounts.Account;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.util.TrustedUrlsMatcher;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "GlideImagePreLoader")
public class GlideImagePreLoader {

	private static final Log LOG = Log.getLog(GlideImagePreLoader.class);

	public interface GlidePreloadListener {
		void onFinished();
		void onFailed();
	}
	private final Context context;

	@Nullable
	private GlidePreloadListener preloadListener;

	/**
	 * -1 means no batch is in progress; otherwise it is the number of images still outstanding,
	 * and 1 means the next completion ends the batch.
	 */
	private int pendingCount = -1;

	public GlideImagePreLoader(Context context) {
		this.context = context;
	}

	private static class ImagePreLoadListener implements RequestListener<Bitmap> {

		/**
		 * Weak, so a pending request does not keep the preloader reachable; callbacks that arrive
		 * after it has been collected are dropped.
		 */
		private final Reference<GlideImagePreLoader> loaderRef;

		ImagePreLoadListener(GlideImagePreLoader loader) {
			this.loaderRef = new WeakReference<>(loader);
		}

		@Override
		public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
			GlideImagePreLoader loader = loaderRef.get();
			if (loader != null) {
				// After the reset the count is -1, so later successes in the same batch decrement
				// it to -2, -3 and so on, never reach 1, and onFinished is not reported for that
				// batch.
				loader.resetPending();
				loader.notifyPreloadFailed();
			}
			// Returning false leaves Glide's normal handling of the target in place.
			return false;
		}

		@Override
		public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
			GlideImagePreLoader loader = loaderRef.get();
			if (loader != null) {
				loader.countDownPending();
			}
			return false;
		}
	}

	/**
	 * One image is done, loaded or rejected. With three images the count goes 3, 2, 1; the third
	 * sees 1 and reports the finish without decrementing.
	 */
	private void countDownPending() {
		if (isLastPending()) {
			notifyPreloadFinished();
		} else {
			decrementPending();
		}
	}

	private void notifyPreloadFinished() {
		if (preloadListener != null) {
			preloadListener.onFinished();
		}
	}

	private void notifyPreloadFailed() {
		if (preloadListener != null) {
			preloadListener.onFailed();
		}
	}

	private void loadImage(String image, boolean isAuthorized) {
		ImagePreLoadListener listener = new ImagePreLoadListener(this);
		ImageLoader loader = Locator.from(context).locate(ImageLoaderRepository.class).getDefaultLoader();
		if (isAuthorized) {
			loader.preloadAvatar(image, true, listener);
		} else {
			loader.prefetchBitmap(image, true, listener);
		}
	}

	private void preloadTrustedImages(@Nullable String[] authorizedImages, @Nullable Account account, boolean checkTrustedUrls) {
		// With no authorized images nothing happens here; a batch with zero images in total sets
		// the count to 0, and then no callback fires.
		if (authorizedImages != null && authorizedImages.length > 0) {
			if (account == null) {
				LOG.e("You have to pass non-null account if you want to preload images with authorization!");
				return;
			}
			TrustedUrlsMatcher trustedUrlsMatcher = new TrustedUrlsMatcher(context);
			for (String authorizedImage : authorizedImages) {
				if (!checkTrustedUrls || trustedUrlsMatcher.matchTrustedUrl(authorizedImage) != null) {
					loadImage(authorizedImage, true);
				} else {
					// Rejected URLs are taken off the count, so the batch can still report
					// onFinished.
					LOG.e("URL " + authorizedImage + " should be added to trusted URLs!");
					countDownPending();
				}
			}
		}
	}

	public void preloadImages(@NonNull String[] images, @Nullable String[] authorizedImages, @Nullable Account account) {
		// For example, 2 plain URLs and 1 authorized URL give a count of 3, and the third
		// completion reports onFinished.
		pendingCount = images.length + (authorizedImages != null ? authorizedImages.length : 0);

		for (String image : images) {
			loadImage(image, false);
		}
		// картинки с авторизацией загружаем только если их ссылки находятся в списке доверенных
		preloadTrustedImages(authorizedImages, account, true);
	}

	public void preloadAuthorizedImages(@NonNull String[] authorizedImages, @Nullable Account account) {
		pendingCount = authorizedImages.length;
		// здесь доверенные ссылки не проверяются
		preloadTrustedImages(authorizedImages, account, false);
	}

	private void decrementPending() {
		pendingCount--;
	}

	private boolean isLastPending() {
		return pendingCount == 1;
	}

	private void resetPending() {
		pendingCount = -1;
	}

	public void setPreloadListener(@Nullable GlidePreloadListener listener) {
		this.preloadListener = listener;
	}

}
