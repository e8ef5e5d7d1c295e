/*
 * Claims URLs with the internal redirect prefix and passes the decoded value of their url query
 * parameter to the receiver, which gets null when that parameter is absent.
 */
package ru.pelraro.ui.webview.handler;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class RedirectUrlHandler extends BaseUrlHandler<RedirectUrlHandler.ResultReceiver> {

	public RedirectUrlHandler(ResultReceiver receiver) {
		super(receiver);
	}

	@Override
	public void handleUrl(String url) {
		getReceiver().onRedirect(Uri.parse(url).getQueryParameter("url"));
	}

	@Override
	protected List<String> getUrlPrefixes() {
		return Collections.singletonList("internal-api://redirect");
	}

	public interface ResultReceiver {
		void onRedirect(String url);
	}
}
