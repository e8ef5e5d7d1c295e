/*
 * Reads all stored helpers keyed by login, and builds a command that saves them.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import java.util.Map;

import ru.pelraro.mailbox.cmd.Command;

public interface LocalHelpersStorage {
	Map<String, SparseArray<Helper>> loadHelpers();

	Command<?, Boolean> createSaveCommand(Map<String, SparseArray<Helper>> helpers);
}
