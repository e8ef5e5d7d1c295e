/*
 * The base for editors. It adds to the action builder the state set through fluent calls: a
 * completion callback, a command submitter, a search-context flag and an undo-prepared listener.
 * Each setter stores its value and returns the subclass type. Commands are handed to the
 * submitter, so withCommandSubmitter has to be called before anything is submitted.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorCommandSubmitter;
import ru.pelraro.mailbox.cmd.Command;

abstract class BaseEditor<T extends BaseEditor<?>> extends ActionBuilderImpl<T> implements Editor<T> {
	private boolean dataManagerCheckDisabled;
	private UndoPreparedListener undoPreparedListener;
	private boolean undoPrepared;
	@Nullable
	private DataManager.Callback<DataManager.OnCompleteListener> callback;

	@Nullable
	private EditorCommandSubmitter editorCommandSubmitter;

	<V>Undoable submitCommand(Command<?, ?> command, Class<V> clazz) throws AccessibilityException{
		// Without a submitter, submission ends in a RuntimeException and the command is not run.
		if(editorCommandSubmitter != null) {
			return editorCommandSubmitter.submit(command, clazz);
		}
		throw new RuntimeException("Cannot submit undoable command");
	}

	@Override
	public T withCompleteCallback(DataManager.Callback<DataManager.OnCompleteListener> callback) {
		this.callback = callback;
		return thisImpl();
	}

	@Override
	public T withCommandSubmitter(EditorCommandSubmitter editorCommandSubmitter) {
		this.editorCommandSubmitter = editorCommandSubmitter;
		return thisImpl();
	}

	@Override
	public T withSearchContext(boolean dataManagerCheckDisabled) {
		// The search-context flag is stored as dataManagerCheckDisabled. Subclasses read it
		// through isDataManagerCheckDisabled, for example when building undo listeners.
		this.dataManagerCheckDisabled = dataManagerCheckDisabled;
		return thisImpl();
	}

	@Override
	public T withUndoPreparedListener(UndoPreparedListener listener) {
		undoPreparedListener = listener;
		// Setting a listener also marks undo as prepared; no method here clears either value.
		undoPrepared = true;
		return thisImpl();
	}

	public BaseEditor(Context context, CommonDataManager dataManager) {
		super(context, dataManager);
	}

	@Nullable
	protected DataManager.Callback<DataManager.OnCompleteListener> getCallback() {
		return callback;
	}

	public UndoPreparedListener getUndoPreparedListener() {
		return undoPreparedListener;
	}

	public boolean isDataManagerCheckDisabled() {
		return dataManagerCheckDisabled;
	}

	protected boolean isUndoPrepared() {
		return undoPrepared;
	}
}
