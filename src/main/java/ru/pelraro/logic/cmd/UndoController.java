package ru.pelraro.logic.cmd;

/**
 * Handles undo actions. Keeps only the latest undoable; the previous one is flushed when a new one is set.
 * UI must notify UndoController about undo operations through {@link #setUndoable(Undoable)} method
 */
public class UndoController {

    private Undoable current;

    /**
     * Flushes the previous undoable before taking the new one; passing null only flushes it.
     */
    public void setUndoable(Undoable current) {
        if (this.current != null) {
            this.current.flush();
            this.current = null;
        }
        this.current = current;
    }

    /**
     * Makes the given undoable the one the next undo applies to.
     */
    public void register(Undoable undoable) {
        setUndoable(undoable);
    }
}
