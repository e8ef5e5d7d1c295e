package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Undo Preparation Observer for async undo change processing
 */

public interface UndoPreparedListener extends Serializable {
    /**
     * Fired once the undo data is ready for use.
     */
    void onUndoPrepared();
    void onUndoCancelled();
    void onUndoRun(@NonNull Context context);
}
