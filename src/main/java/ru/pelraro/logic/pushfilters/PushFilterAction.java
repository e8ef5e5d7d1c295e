/*
 * Describes one recorded push filter toggle and the state it replaced.
 */
package ru.pelraro.logic.pushfilters;

public interface PushFilterAction {

    long getItemId();

    boolean getPreviousState();

    Type getType();

    enum Type {
        GROUP_CLICK, ITEM_CLICK
    }
}
