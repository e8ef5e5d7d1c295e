/*
 * Picks an undo listener for a target folder or for a not-spam mark; it is Serializable so it can
 * travel in a Bundle.
 */
package ru.pelraro.ui.dialogs;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;

public interface UndoListenerFabric extends Serializable {

    UndoPreparedListener getForFolder(long folderId);

    UndoPreparedListener getNotSpamListener();
}
