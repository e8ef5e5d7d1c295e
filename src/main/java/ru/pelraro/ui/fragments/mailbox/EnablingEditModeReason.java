/*
 * Lists the ways edit mode can be turned on, each with a short label given by toString.
 */
package ru.pelraro.ui.fragments.mailbox;

public enum EnablingEditModeReason {
    AVATAR_TAP,
    LONG_ITEM_CLICK,
    META_THREAD_EDIT,
    META_THREAD_SELECT_ALL;

    /**
     * Each constant has its own label. The default branch lets the compiler see that label is
     * always assigned, and falls back to the constant's name.
     */
    @Override
    public String toString() {
        String label;
        switch (this) {
            case AVATAR_TAP:
                label = "AvatarTap";
                break;
            case LONG_ITEM_CLICK:
                label = "LongTap";
                break;
            case META_THREAD_EDIT:
                label = "MetaThreadEdit";
                break;
            case META_THREAD_SELECT_ALL:
                label = "MetaThreadSelectAll";
                break;
            default:
                label = super.toString();
        }
        return label;
    }
}
