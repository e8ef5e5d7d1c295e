/*
 * Loads an image from a URL as a BitmapDrawable at a requested pixel size, running on the FILE_IO
 * executor. onExecute gets an ImageLoader from the ImageLoaderRepository found through Locator:
 * the default loader when Params asks to fit the screen, otherwise a loader chosen by the fallback
 * URL. The Downloader constant given to the constructor wraps the URL in a GlideModel with a
 * matching downloader, and the loader turns that model into the drawable returned in Result.
 * Params.Builder fills unset dimensions from the display metrics and switches fit-to-screen off
 * once a fallback URL is set.
 */
package ru.pelraro.data.cmd.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.downloader.CommonImageDownloader;
import ru.pelraro.imageloader.downloader.DirectUrlImageDownloader;
import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;

public class LoadImageCommand extends Command<LoadImageCommand.Params, LoadImageCommand.Result> {
	private final Context context;
	private final Downloader downloader;

	/**
	 * Uses the RESOURCE downloader when none is given.
	 */
	public LoadImageCommand(Context context,  Params params) {
		this(context, Downloader.RESOURCE, params);
	}

	public LoadImageCommand(Context context, Downloader downloader, Params params) {
		super(params);
		this.context = context;
		this.downloader = downloader;
	}

	@Override
	protected Result onExecute(ExecutorSelector executorSelector) {
		ImageLoader loader = null;

		// fitToScreen is false when the builder was given a fallback URL, or when Params was
		// constructed directly with false. That is the only route by which the fallback URL
		// reaches getLoader.
		if (getParams().isFitToScreen()) {
			loader = Locator.from(context).locate(ImageLoaderRepository.class).getDefaultLoader();
		} else {
			loader = Locator.from(context).locate(ImageLoaderRepository.class).getLoader(getParams().getFallbackUrl());
		}

		ImageParameters parameters = new ImageParameters(getParams().getUrl());
		// width and height are read straight from the Params fields. By the time Builder.build has
		// run they are positive. The final argument is passed as null.
		BitmapDrawable res = loader.getDrawableForModel(downloader.createImageModel(parameters), getParams().width, getParams().height, context, null);
		return new Result(res);
	}

	@Override
	@NonNull
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
		return executorSelector.getExecutor("FILE_IO");
	}

	public static class Params {
		private final String url;
		private final String fallbackUrl;
		private final boolean fitToScreen;
		private final int width;
		private final int height;

		public Params(String url, String fallbackUrl, boolean fitToScreen, int width, int height) {
			this.url = url;
			this.fallbackUrl = fallbackUrl;
			this.fitToScreen = fitToScreen;
			this.width = width;
			this.height = height;
		}

		public String getFallbackUrl() {
			return fallbackUrl;
		}

		public String getUrl() {
			return url;
		}

		public boolean isFitToScreen() {
			return fitToScreen;
		}

		/**
		 * Defaults are no fallback URL, fit-to-screen on, and -1 for both dimensions, which
		 * build() replaces with the screen size.
		 */
		public static class Builder {
			private String url;
			private String fallbackUrl = null;
			private boolean fitToScreen = true;
			private int width = -1;
			private int height = -1;

			public Builder(String url) {
				this.url = url;
			}

			/**
			 * Each non-positive dimension is replaced independently. For example, withSize(0, 300)
			 * on a 1080x1920 display builds width 1080 and height 300. The replaced values are
			 * written back into the builder, so a later build reuses them.
			 */
			public Params build(Context context) {
				if (height <= 0) {
					height = context.getResources().getDisplayMetrics().heightPixels;
				}

				if (width <= 0) {
					width = context.getResources().getDisplayMetrics().widthPixels;
				}

				return new Params(url, fallbackUrl, fitToScreen, width, height);
			}

			public Builder withFallbackUrl(@NonNull String fallbackUrl) {
				this.fallbackUrl = fallbackUrl;
				// Setting a fallback URL turns fit-to-screen off, so onExecute picks the loader by
				// this URL instead of using the default loader.
				this.fitToScreen = false;
				return this;
			}

			public Builder withSize(int width, int height) {
				this.width = width;
				this.height = height;
				return this;
			}
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Params params = (Params) o;

			// All five fields take part. The URLs are compared null-tolerantly, and getClass() is
			// compared rather than instanceof.
			if (fitToScreen != params.fitToScreen)
				return false;
			if (width != params.width)
				return false;
			if (height != params.height)
				return false;
			if (url != null ? !url.equals(params.url) : params.url != null)
				return false;
			return fallbackUrl != null ? fallbackUrl.equals(params.fallbackUrl) : params.fallbackUrl == null;

		}

		@Override
		public int hashCode() {
			// Combines the same five fields as equals using the factor 31. fitToScreen contributes
			// 1 or 0, and width and height are added as raw ints.
			int result = url != null ? url.hashCode() : 0;
			result = 31 * result + (fallbackUrl != null ? fallbackUrl.hashCode() : 0);
			result = 31 * result + (fitToScreen ? 1 : 0);
			result = 31 * result + width;
			result = 31 * result + height;
			return result;
		}
	}

	/**
	 * Chooses which downloader the GlideModel wraps. RESOURCE and COMMON both use
	 * DirectUrlImageDownloader, while INLINE_ATTACH uses CommonImageDownloader.
	 */
	public enum Downloader {
		RESOURCE {
			@Override
			public GlideModel createImageModel(ImageParameters parameters) {
				return new GlideModel(parameters, new DirectUrlImageDownloader());
			}
		},
		COMMON {
			@Override
			public GlideModel createImageModel(ImageParameters parameters) {
				return new GlideModel(parameters, new DirectUrlImageDownloader());
			}
		},
		INLINE_ATTACH {
			@Override
			public GlideModel createImageModel(ImageParameters parameters) {
				return new GlideModel(parameters, new CommonImageDownloader());
			}
		};

		/**
		 * Each call creates a new downloader instance for the given parameters.
		 */
		public abstract GlideModel createImageModel(ImageParameters parameters);
	}

	public static class Result {
		private final BitmapDrawable drawable;

		public Result(BitmapDrawable drawable) {
			this.drawable = drawable;
		}

		public BitmapDrawable getDrawable() {
			return drawable;
		}
	}
}
