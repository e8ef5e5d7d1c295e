/*
 * Declares an operation that opens an editor over mail items chosen by id.
 */
package ru.pelraro.logic.content;

public interface MailItemManager {
    Editor<? extends Editor<?>> editByIds(String[] ids);
}
