/*
 * Reads a configuration file from disk as JSON text and turns it into a raw-configuration DTO. The
 * parsed form and the original text are kept together. A text that is not valid JSON is logged and
 * yields null.
 */
package ru.pelraro.config;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.config.dto.DTORawConfigurationImpl;
import ru.pelraro.data.cmd.fs.ReadFileCommand;
import ru.pelraro.mailapp.DTOConfigurationImpl;
import ru.pelraro.mailapp.RequiredFieldException;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ReadConfigurationFromDiskCommand", logLevel = Level.D)
public class ReadConfigurationFromDiskCommand extends ReadFileCommand<DTORawConfiguration> {

    private static final Log LOG = Log.getLog(ReadConfigurationFromDiskCommand.class);
    /**
     * Used only to build the analytics sender handed to the parser.
     */
    private Context context;

    public ReadConfigurationFromDiskCommand(Context context, String filePath) {
        super(filePath);
        this.context = context;
    }

    @Nullable
    @Override
    protected DTORawConfiguration parseFileContent(String json) throws RequiredFieldException {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            DTOConfigurationImpl config =
                    new MailAppConfigurationParser(new AnalyticsSenderImpl(context)).parseRawConfiguration(jsonObject);
            return new DTORawConfigurationImpl(config, json);
        } catch (JSONException e) {
            LOG.e("Unable to parse json configuration from disk", e);
            return null;
        }
    }
}
