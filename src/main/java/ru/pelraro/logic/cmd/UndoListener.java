package ru.pelraro.logic.cmd;

import ru.pelraro.util.sound.Sound;

/**
 * Told when an undo prompt appears, with its text and sound, and when it goes away.
 */
public interface UndoListener {

    void onUndoShown(Undoable undoable, String text, Sound sound);

    void onUndoDismissed();
}
