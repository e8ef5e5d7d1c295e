/*
 * Reads and edits Android URIs. It pulls a numeric ID from the last segment of a content URI when
 * the resolver reports a MIME type naming image or video. It also merges or sets query parameters
 * by rebuilding the URI through Uri.Builder.
 */
package ru.pelraro.utils;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.Set;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "UriUtils")
public class UriUtils {

	private static final Log LOG = Log.getLog(UriUtils.class);

	@Nullable
	private static Long getContentId(Uri uri) {
		if (isContentUri(uri)) {
			final String lastSegment = uri.getLastPathSegment();
			if (lastSegment != null) {
				try {
					return Long.parseLong(lastSegment);
				} catch (Exception ex) {
					LOG.e("Content Uri last segment is not ID", ex);
				}
			}
		}
		return null;
	}

	public static Long getImageId(ContentResolver resolver, @NonNull Uri uri) {
		if (!isImageMimeType(resolver.getType(uri))) {
			return null;
		} else {
			return getContentId(uri);
		}
	}

	public static Long getVideoId(ContentResolver resolver, @NonNull Uri uri) {
		if (!isVideoMimeType(resolver.getType(uri))) {
			return null;
		} else {
			return getContentId(uri);
		}
	}

	public static boolean isContentUri(Uri uri) {
		return uri != null && Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT);
	}

	/**
	 * Copies a parameter from other only when original lacks that name and the value is non-empty,
	 * so original's values win. For a repeated name, only its first value is taken.
	 */
	public static Uri mergeQueryParameters(Uri original, Uri other) {
		Uri.Builder b = original.buildUpon();
		Set<String> queryParameters = other.getQueryParameterNames();
		Set<String> originalQParams = original.getQueryParameterNames();
		for (String param : queryParameters) {
			String paramValue = other.getQueryParameter(param);
			if (!TextUtils.isEmpty(paramValue) && !originalQParams.contains(param)) {
				b.appendQueryParameter(param, paramValue);
			}
		}
		return b.build();
	}

	/**
	 * Rebuilds the query from scratch, keeping parameter order and replacing key's value in place,
	 * or appending key at the end when it is absent. Every other name keeps only its first value.
	 */
	public static Uri setQueryParameter(Uri uri, String key, String value) {
		Uri.Builder newUri = uri.buildUpon().clearQuery();
		boolean isUpdated = false;
		for (String param : uri.getQueryParameterNames()) {
			if (param.equals(key)) {
				isUpdated = true;
				newUri.appendQueryParameter(key, value);
			} else {
				newUri.appendQueryParameter(param, uri.getQueryParameter(param));
			}
		}
		if (!isUpdated) {
			newUri.appendQueryParameter(key, value);
		}
		return newUri.build();
	}

	public static boolean isImageMimeType(String mimeType) {
		return mimeType != null && mimeType.contains("image");
	}

	public static boolean isVideoMimeType(String mimeType) {
		return mimeType != null && mimeType.contains("video");
	}
}
