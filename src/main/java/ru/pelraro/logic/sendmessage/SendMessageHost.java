/*
 * Callbacks that SendMailService supplies to the code that sends: notification removal and
 * display, and a check whether a params id was cancelled.
 */
package ru.pelraro.logic.sendmessage;

import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public interface SendMessageHost {
	void stopSendingNotification(String uniqMessageId, String login, boolean fromUser, NotificationType... types);

	boolean isParamsCancelled(Long paramsId);
	void showMessageNotification(SendMessagePersistParamsImpl params, NotificationType currentType, NotificationContext context);
}
