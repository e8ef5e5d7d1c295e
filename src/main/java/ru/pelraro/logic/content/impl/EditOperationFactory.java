/*
 * Creates edit operations that either mark content as spam or unsubscribe, and each one holds the
 * EditorFactory given to this factory. When an operation runs, it asks that factory for an editor
 * bound to the supplied DataManager. It then attaches the completion and access callbacks and
 * calls the single editor action that the operation carries out.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorFactory;

public class EditOperationFactory {

    private final EditorFactory editorFactory;

    public EditOperationFactory(EditorFactory editorFactory) {
        this.editorFactory = editorFactory;
    }

    public EditOperation createSpamEditOperation() {
        return new SpamEditOperation(editorFactory);
    }

    public EditOperation createUnsubscribeEditOperation() {
        return new UnsubscribeEditOperation(editorFactory);
    }


    private static class UnsubscribeEditOperation extends EditOperation {

        private static final long serialVersionUID = -7330132711411186776L;

        /**
         * Both callbacks are attached before unsubscribe is called, so the editor already has them
         * when the action runs. An AccessibilityException thrown by the editor reaches the caller
         * unchanged.
         */
        @Override
        public void execute(DataManager manager, DataManager.Callback<DataManager.OnCompleteListener> callback, AccessCallBackHolder callBack) throws AccessibilityException {
            ((Editor) getEditorFactory().edit(manager).withCompleteCallback(callback).withAccessCallBack(callBack)).unsubscribe();
        }

        protected UnsubscribeEditOperation(EditorFactory editorFactory) {
            super(editorFactory, "unsubscr");
        }

    }
    private static class SpamEditOperation extends EditOperation {

        private static final long serialVersionUID = 5887466683341467451L;

        /**
         * Uses the same chain as the unsubscribe operation but ends in spam instead.
         */
        @Override
        public void execute(DataManager manager, DataManager.Callback<DataManager.OnCompleteListener> callback, AccessCallBackHolder callBack) throws AccessibilityException {
            ((Editor) getEditorFactory().edit(manager).withCompleteCallback(callback).withAccessCallBack(callBack)).spam();
        }

        protected SpamEditOperation(EditorFactory editorFactory) {
            super(editorFactory, "markSpam");
        }

    }
}
