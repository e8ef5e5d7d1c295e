package ru.pelraro.ui.fragments.view;

/**
 * Actions on a whole thread, from its header popup or toolbar. The method names do not follow
 * the actions they stand for; the toolbar names below map onto them.
 */
public interface ThreadActionListener {

    boolean isFlagged();

    /**
     * Marks the thread as spam.
     */
    void onMarkRead();

    /**
     * Moves the thread to the archive.
     */
    void onMarkUnread();

    /**
     * Deletes the thread.
     */
    void onFlagChanged();

    /**
     * Moves the thread to another folder.
     */
    void onDelete();

    /**
     * Toggles the flag of the thread.
     */
    void onMove();

    default void onToggleFlagAction() {
        onMove();
    }

    default void onMoveAction() {
        onDelete();
    }

    default void onSpamAction() {
        onMarkRead();
    }

    default void onDeleteAction() {
        onFlagChanged();
    }

    default void onArchiveAction() {
        onMarkUnread();
    }
}
