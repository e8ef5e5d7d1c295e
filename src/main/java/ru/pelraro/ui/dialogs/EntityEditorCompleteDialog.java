/*
 * Base for invisible completion dialogs that work with an editor factory. createArguments stores
 * the factory under "editor_factory", and getEditorFactory reads it back with a cast. Subclasses
 * must therefore be given these arguments.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import ru.pelraro.logic.content.EditorFactory;

public abstract class EntityEditorCompleteDialog extends InvisibleCompleteDialog {

    public static Bundle createArguments(EditorFactory editorFactory) {
        Bundle args = new Bundle();
        args.putSerializable("editor_factory", editorFactory);
        return args;
    }

    protected EditorFactory getEditorFactory() {
        return (EditorFactory) getArguments().getSerializable("editor_factory");
    }
}
