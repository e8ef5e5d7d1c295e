/*
 * Writes a raw configuration DTO to a file as JSON, after passing its stored text through a format
 * modifier.
 */
package ru.pelraro.config;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.data.cmd.fs.WriteFileCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.json.modifier.JsonFormatModifier;

@LogConfig(logTag = "UpdateConfigurationOnDiskCommand", logLevel = Level.D)
public class UpdateConfigurationOnDiskCommand extends WriteFileCommand<DTORawConfiguration> {

    @Nullable
    @Override
    protected String createContent(DTORawConfiguration config) {
        JSONObject jsonObject;
        try {
            jsonObject = new JsonFormatModifier().convert(new JSONObject(config.getJson()));
            return jsonObject.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public UpdateConfigurationOnDiskCommand(DTORawConfiguration config, String filePath) {
        // The parent takes the path first and the data second, the reverse of this constructor's
        // order.
        super(filePath, config);
    }
}
