/*
 * Callback for a message load: result, progress toggles, failure and refresh notices.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.MailMessageContent;

public interface GetMessageEventCallback {

	void onMessageLoaded(MailMessageContent message);

	void onProgressChanged(boolean active);

	void onMessageError();

	void onMessageRefreshed();
}
