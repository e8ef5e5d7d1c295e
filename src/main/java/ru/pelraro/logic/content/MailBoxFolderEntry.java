/*
 * Read-only view of a mail folder: type, name, counts, nesting depth, and parent and restriction
 * flags, keyed by a Long id.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.data.entities.Identifier;

public interface MailBoxFolderEntry extends Identifier<Long>, HolderType{
    FolderType getFolderType();
    int getMessagesCount();
    String getName();
    String getName(Context context);
    int getNestingLevel();
    int getUnreadMessagesCount();
    boolean hasParent();
    boolean isAccessRestricted();
    boolean isArchive();
}
