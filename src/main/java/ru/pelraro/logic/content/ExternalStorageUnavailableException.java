/*
 * Checked IOException signalling that external storage cannot be used. Its constructors pass the
 * message and cause straight to IOException, so handlers that catch IOException also catch it.
 */
package ru.pelraro.logic.content;

import java.io.IOException;

public class ExternalStorageUnavailableException extends IOException {
	private static final long serialVersionUID = 5719166747288381828L;

	public ExternalStorageUnavailableException() {
	}

	public ExternalStorageUnavailableException(String detailMessage) {
		super(detailMessage);
	}

	public ExternalStorageUnavailableException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExternalStorageUnavailableException(Throwable cause) {
		super(cause);
	}
}
