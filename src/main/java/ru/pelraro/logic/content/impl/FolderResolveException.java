/*
 * Reports a folder ID that could not be resolved and keeps that ID both in the message and in a
 * getter. Because it extends AccessibilityException, handlers for that type also catch it.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.AccessibilityException;

public class FolderResolveException extends AccessibilityException {

    private static final long serialVersionUID = 8352191107502925307L;
    private final long mId;

    public FolderResolveException(long id) {
        super("Cannot resolve folder with ID " + id);
        mId = id;
    }

    public long getUnresolvedFolderId() {
        return mId;
    }


}
