/*
 * Serializable base for a named edit action that keeps the editor factory it will use. Subclasses
 * implement execute to run the action through a DataManager, given a completion callback and an
 * access callback holder.
 */
package ru.pelraro.logic.content.impl;

import java.io.Serializable;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;

public abstract class EditOperation implements Serializable {

    private static final long serialVersionUID = -4402474481678825364L;

    /**
     * As a non-transient field, the factory must itself be serializable for an operation to
     * serialize.
     */
    private EditorFactory mEditorFactory;

    private String mName;

    protected EditOperation(EditorFactory editorFactory, String name) {
        mEditorFactory = editorFactory;
        mName = name;
    }

    public abstract void execute(DataManager manager, DataManager.Callback<DataManager.OnCompleteListener> callback,
                                 AccessCallBackHolder observerListener) throws AccessibilityException;

    public EditorFactory getEditorFactory() {
        return mEditorFactory;
    }

    public String getName() {
        return mName;
    }

}
