/*
 * Immutable edit-operation context. Folder ids are copied on the way in and on the way out, so
 * neither the caller's array nor an array returned by getFolders can change the stored ids. The
 * shorter constructors default to no folders and false flags.
 */
package ru.pelraro.logic.content;

public class EditOperationContextImpl implements EditOperationContext {

    private static final long serialVersionUID = -509311453129370136L;
    private final boolean mHasNewsletters;
    private final boolean mIsSearchContext;
    private final long[] mFolders;

    public EditOperationContextImpl(final long[] ids, final boolean hasNewsletters, final boolean isSearchContext) {
        // Cloned so later changes to the caller's array do not reach this object; a null array
        // throws NullPointerException here.
        mFolders = ids.clone();
        mHasNewsletters = hasNewsletters;
        mIsSearchContext = isSearchContext;
    }

    public EditOperationContextImpl(final long[] ids, final boolean hasNewsletters) {
        this(ids, hasNewsletters, false);
    }

    public EditOperationContextImpl(final boolean hasNewsletters) {
        this(new long[0], hasNewsletters, false);
    }

    public EditOperationContextImpl() {
        this(new long[0], false, false);
    }

    public long[] getFolders() {
        // Returns a fresh copy each call, so callers may modify the result freely.
        return mFolders.clone();
    }

    public boolean hasNewsletters() {
        return mHasNewsletters;
    }

    public boolean isSearchContext() {
        return mIsSearchContext;
    }
}
