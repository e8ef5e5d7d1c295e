/*
 * Collects undo information from command responses into one persistent undo holder created from
 * the context. applyUndoResponse copies each TableUndoInfo from a response's undo holder, flushes,
 * and closes the iterator even if copying fails. A null response, or a response without undo data,
 * changes nothing.
 */
package ru.pelraro.data.cmd.database.folders;

import android.content.Context;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.PersistentUndoHolder;
import ru.pelraro.data.cmd.database.TableUndoInfo;
import ru.pelraro.data.cmd.database.UndoHolder;

public class UndoHolderContainer {
    private final UndoHolder holder;

    public UndoHolderContainer(Context context) {
        this.holder = new PersistentUndoHolder(context);
    }

    public void applyUndoResponse(AsyncDbHandler.CommonResponse cmdResponse) {
        if (cmdResponse == null) {
            return;
        }
        UndoHolder undo = cmdResponse.getUndo();
        if (undo != null) {
            UndoHolder.CloseableIterator iterator = undo.openIterator(true);
            try {
                while (iterator.hasNext()) {
                    // Elements are cast to TableUndoInfo, so any other element type throws
                    // ClassCastException.
                    holder.addUndoInfo((TableUndoInfo) iterator.next());
                }
                holder.flush();
            } finally {
                iterator.close();
            }
        }

    }

    public UndoHolder getHolder() {
        return holder;
    }
}
