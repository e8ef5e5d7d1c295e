/*
 * Exposes an item's unread state and the name of the field used to mark it read.
 */
package ru.pelraro.logic.cmd;

public interface ReadMarkable {

    String getReadMarkableFieldName();

    boolean isUnread();

    void setUnread(boolean isUnread);

}
