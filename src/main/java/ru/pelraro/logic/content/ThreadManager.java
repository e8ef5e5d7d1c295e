/*
 * Marker interface adding nothing beyond what MailItemManager declares.
 */
package ru.pelraro.logic.content;

public interface ThreadManager extends MailItemManager {
}
