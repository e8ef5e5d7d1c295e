/*
 * Lists the reasons edit mode on the mail list can be switched off. toString maps each constant to
 * a fixed camel-case label instead of the constant name: for example, SYSTEM_BACK_BUTTON gives
 * SystemBackButton and LAST_ITEM_CLICK gives LastItemTap. Anything that records these labels
 * depends on that mapping staying the same.
 */
package ru.pelraro.ui.fragments.mailbox;

public enum DisablingEditModeReason {
    ACTION_PERFORMED,
    LAST_ITEM_CLICK,
    META_THREAD_CANCEL_EDIT,
    SYSTEM_BACK_BUTTON,
    SOFT_BACK_BUTTON,
    META_THREAD_MARK_ALL_READ,
    META_THREAD_UNSELECT_ALL,
    META_THREAD_DELETE_ALL,
    TOOLBAR_UNSELECT_ALL;

    @Override
    public String toString() {
        switch (this) {
            case ACTION_PERFORMED:
                return "ActionPerformed";
            case LAST_ITEM_CLICK:
                return "LastItemTap";
            case META_THREAD_CANCEL_EDIT:
                return "MetaThreadCancelEdit";
            case SYSTEM_BACK_BUTTON:
                return "SystemBackButton";
            case SOFT_BACK_BUTTON:
                return "SoftBackButton";
            case META_THREAD_MARK_ALL_READ:
                return "MetaThreadMarkAllRead";
            case META_THREAD_UNSELECT_ALL:
                return "MetaThreadUnselectAll";
            case META_THREAD_DELETE_ALL:
                return "MetaThreadDeleteAll";
            case TOOLBAR_UNSELECT_ALL:
                return "ToolbarUnselectAll";
            default:
                // Reached only by a constant that has no case above, which then gets its plain
                // constant name.
                return super.toString();
        }
    }
}
