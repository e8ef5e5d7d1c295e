/*
 * Base for reply-menu states; setupMenu runs from the constructor, before subclass field
 * initializers.
 */
package ru.pelraro.ui.fragments.mailbox;

public abstract class FloatingMenuState {

    protected final ReplyMenuFragment replyMenu;

    public FloatingMenuState(ReplyMenuFragment menu) {
        this.replyMenu = menu;
        setupMenu();
    }

    protected abstract void setupMenu();

}
