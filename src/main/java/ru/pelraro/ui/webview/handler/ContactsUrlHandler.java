/*
 * Claims URLs beginning with the internal contact-request prefix and tells its receiver that
 * contacts were requested, ignoring the rest of the url.
 */
package ru.pelraro.ui.webview.handler;

import java.util.Collections;
import java.util.List;

public class ContactsUrlHandler extends BaseUrlHandler<ContactsUrlHandler.ResultReceiver> {

	public ContactsUrlHandler(ResultReceiver receiver) {
		super(receiver);
	}

	@Override
	public void handleUrl(String url) {
		getReceiver().onContactsRequested();
	}

	@Override
	protected List<String> getUrlPrefixes() {
		return Collections.singletonList("internal-api://get/contact");
	}

	public interface ResultReceiver {
		void onContactsRequested();
	}
}
