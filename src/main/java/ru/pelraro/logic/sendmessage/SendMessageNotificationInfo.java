/*
 * Mutable record of the message, by login and unique id, that owns the shared notification slot,
 * plus that notification's type; clear() frees the slot.
 */
package ru.pelraro.logic.sendmessage;

public class SendMessageNotificationInfo {
	private NotificationHeader header;
	private NotificationType type;

	public void clear() {
		header = null;
		type = null;
	}

	public boolean matches(String uniqueMessageId, String login) {
		// A missing header never matches.
		return header != null && header.getLogin().equals(login) && header.getUniqMessageId().equals(uniqueMessageId);
	}

	public NotificationType getType() {
		return type;
	}

	public boolean hasHeader() {
		return header != null;
	}

	public void setHeader(NotificationHeader header) {
		this.header = header;
	}

	public void setType(NotificationType type) {
		this.type = type;
	}
}
