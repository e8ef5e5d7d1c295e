/*
 * Groups an immutable width-and-height value type and a two-value display type enum. MailListSize
 * can be created only through its factory methods. Two instances are equal when both dimensions
 * match, and the type is serializable.
 */
package ru.pelraro.logic.content.ad;

import java.io.Serializable;
import java.util.Objects;

public interface Advertising {
	final class MailListSize implements Serializable {
		private static final long serialVersionUID = -1001098633598391519L;
		/**
		 * Shared instance returned by zeros(); from(0, 0) creates a new instance that is equal to
		 * it but not the same object.
		 */
		private static final MailListSize ZEROS = new MailListSize(0, 0);
		private final int mWidth;
		private final int mHeight;

		private MailListSize(int width, int height) {
			mWidth = width;
			mHeight = height;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null ||  MailListSize.class != o.getClass()) return false;

			MailListSize that = (MailListSize) o;
			if (mWidth != that.mWidth || mHeight != that.mHeight) return false;
			return true;
		}

		public static MailListSize from(int width, int height) {
			return new MailListSize(width, height);
		}

		public static MailListSize zeros() {
			return ZEROS;
		}

		public int getHeight() {
			return mHeight;
		}

		public int getWidth() {
			return mWidth;
		}

		@Override
		public int hashCode() {
			return Objects.hash(mWidth, mHeight);
		}
	}

	enum Type {
		BANNERS,
		PARALLAX
	}
}
