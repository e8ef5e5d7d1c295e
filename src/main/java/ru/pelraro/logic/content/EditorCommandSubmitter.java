/*
 * Single hook through which editors submit a command and get an Undoable.
 */
package ru.pelraro.logic.content;

import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.mailbox.cmd.Command;

public interface EditorCommandSubmitter {
    <T> Undoable submit(Command<?, ?> command, Class<T> retValClass);
}
