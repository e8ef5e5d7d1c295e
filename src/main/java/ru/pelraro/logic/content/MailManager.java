/*
 * Mail manager contract that adds nothing beyond editing mail items by id.
 */
package ru.pelraro.logic.content;

public interface MailManager extends MailItemManager {
}
