/*
 * Command that, when executed, locates the ShortcutUpdater and asks it to update shortcuts,
 * producing no result.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.ShortcutUpdater;
import ru.pelraro.utils.Locator;

public class UpdateMailToMyselfShortcut extends Command<Void, Void> {

	private final Context context;

	public UpdateMailToMyselfShortcut(Context context) {
		// Takes no params, so null is passed to the base command.
		super(null);
		this.context = context;
	}

	@Nullable
	@Override
	protected Void onExecute(ExecutorSelector codeExecutorSelector) {
		Locator.from(context).locate(ShortcutUpdater.class).updateShortcuts();
		return null;
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector codeExecutorSelector) {
		// Runs on the executor registered under "SYNC", not the default one.
		return codeExecutorSelector.getExecutor("SYNC");
	}
}
