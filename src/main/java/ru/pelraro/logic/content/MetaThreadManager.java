/*
 * Declares lookup of a meta thread by mail message id and date, and creation of an editor over a
 * thread list.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MetaThread;

public interface MetaThreadManager {

    @NonNull
    Editor<? extends Editor<?>> createEditor(@NonNull List<MetaThread> threads);

    @Nullable
    MetaThread findThread(@NonNull String mailMessageId, long date);
}
