/*
 * Declares one operation that opens an editor over a given list of mailbox folders.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

public interface MailBoxFolderManager {

    @NonNull
    Editor<? extends Editor<?>> editFolders(@NonNull List<MailBoxFolder> folders);

}
