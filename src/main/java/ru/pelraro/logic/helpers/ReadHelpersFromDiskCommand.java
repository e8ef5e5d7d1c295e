/*
 * Reads helpers from a file as a command: the superclass supplies the file's text, and
 * parseFileContent turns it into the map of helpers keyed by login.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONException;

import ru.pelraro.data.cmd.fs.ReadFileCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadHelpersFromDiskCommand")
public class ReadHelpersFromDiskCommand extends ReadFileCommand<Map<String, SparseArray<Helper>>> {

	private static final Log log = Log.getLog(ReadHelpersFromDiskCommand.class);

	protected ReadHelpersFromDiskCommand() {
		super(null);
	}

	@Nullable
	@Override
	protected Map<String, SparseArray<Helper>> parseFileContent(final String fileContent) {
		try {
			// Malformed JSON is logged and yields null instead of throwing.
			return HelperSerializer.fromJson(fileContent);
		} catch (JSONException e) {
			log.e("Unable to parse helpers configuration from disk", e);
			return null;
		}
	}
}
