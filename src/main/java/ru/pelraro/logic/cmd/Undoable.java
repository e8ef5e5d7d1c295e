package ru.pelraro.logic.cmd;

/**
 * Observable undo action whose observers receive preparation, cancel and run events.
 */
public interface Undoable extends Observable<UndoPreparedListener> {

    /**
     * Performs undo action for this Undoable object. Intended to use when user taps UNDO in UI and similar
     */
    void execute2();

    /**
     * Call this method to free all resources linked with this object and finalize undo action. Intended to use when
     * undo action is no longer needed (even if it wasn't executed). In this case it will never be undone.
     * Use {@link #execute2()} when you want undo previous operation
     */
    void flush();

    /**
     * Registers the listener that hears when this change can be undone.
     */
    default void setUndoPreparedListener(UndoPreparedListener listener) {
        registerObserver(listener);
    }
}
