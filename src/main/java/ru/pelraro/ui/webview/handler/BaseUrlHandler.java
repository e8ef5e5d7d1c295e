/*
 * Matches URLs against prefixes that subclasses supply, claiming a URL when it starts with any of
 * them, and keeps the receiver that subclasses notify from handleUrl.
 */
package ru.pelraro.ui.webview.handler;

import java.util.List;

import ru.pelraro.ui.webview.UrlHandler;

public abstract class BaseUrlHandler<T> implements UrlHandler {
	private final T receiver;

	public BaseUrlHandler(T receiver) {
		this.receiver = receiver;
	}

	@Override
	public final boolean shouldOverrideUrl(String url) {
		for (String prefixes : getUrlPrefixes()) {
			if (url.startsWith(prefixes)) {
				return true;
			}
		}
		return false;
	}

	protected abstract List<String> getUrlPrefixes();

	protected T getReceiver() {
		return receiver;
	}
}
