/*
 * Claims every URL starting with the internal close prefix and tells its receiver to close,
 * without reading any other part of the url.
 */
package ru.pelraro.ui.webview.handler;

import java.util.Collections;
import java.util.List;

public class CloseUrlHandler extends BaseUrlHandler<CloseUrlHandler.ResultReceiver> {

	public CloseUrlHandler(ResultReceiver receiver) {
		super(receiver);
	}

	@Override
	public void handleUrl(String url) {
		getReceiver().onClose();
	}

	@Override
	protected List<String> getUrlPrefixes() {
		return Collections.singletonList("internal-api://close");
	}

	public interface ResultReceiver {
		void onClose();
	}
}
