/*
 * Writes the map of helpers keyed by login to a file: WriteFileCommand gets the path and the map,
 * and createContent turns the map into JSON text with HelperSerializer.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONException;

import ru.pelraro.data.cmd.fs.WriteFileCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UpdateHelpersOnDiskCommand")
public class UpdateHelpersOnDiskCommand extends WriteFileCommand<Map<String, SparseArray<Helper>>> {

	private static final Log log = Log.getLog(UpdateHelpersOnDiskCommand.class);

	@Override
	@Nullable
	protected String createContent(Map<String, SparseArray<Helper>> helpersMap) {
		try {
			return HelperSerializer.toJson(helpersMap);
		} catch (JSONException e) {
			// A JSONException is logged and null is handed back as the file content.
			log.e("Unable to save helpers configuration", e);
		}
		return null;
	}

	public UpdateHelpersOnDiskCommand(Map<String, SparseArray<Helper>> helpersMap, String filePath) {
		// The superclass takes the path first and the data second.
		super(filePath, helpersMap);
	}
}
