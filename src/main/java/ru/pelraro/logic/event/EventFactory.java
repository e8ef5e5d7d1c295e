/*
 * Declares how to create a folder-loading event for a dialog fragment that can also receive the
 * loaded folders, with an optional folder owner.
 */
package ru.pelraro.logic.event;

import androidx.annotation.Nullable;

import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

public interface EventFactory {

    <T extends AbstractAccessDialogFragment & LoadRealFoldersEvent.Receiver>
    LoadRealFoldersEvent<T> createLoadRealFoldersEvent(T fragment, @Nullable String folderOwner);
}
