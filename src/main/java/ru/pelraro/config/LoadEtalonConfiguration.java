/*
 * Command that reads a JSON configuration from an asset, with the file name as its parameter, and
 * parses it into a DTO kept together with the raw text. It runs on the file-IO executor. A missing
 * asset, an empty file or invalid JSON each give a null result, while a RequiredFieldException
 * from the parser propagates to the command machinery.
 */
package ru.pelraro.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.config.dto.DTORawConfigurationImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl;
import ru.pelraro.mailapp.RequiredFieldException;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.AssetsUtils;

@LogConfig(logLevel = Level.D, logTag = "LoadEtalonConfiguration")
public class LoadEtalonConfiguration extends Command<String, DTORawConfiguration> {

    private static final Log log = Log.getLog(LoadEtalonConfiguration.class);

    private final Context context;

    public LoadEtalonConfiguration(Context context, String etalonFileName) {
        super(etalonFileName);
        this.context = context;
    }

    /**
     * A new parser with its own analytics sender is created for each call, and the raw string is
     * kept beside the parsed DTO.
     */
    @Nullable
    private DTORawConfiguration parseConfiguration(String rawConfigurationData) throws RequiredFieldException {
        try {
            JSONObject jsonObject = new JSONObject(rawConfigurationData);
            MailAppConfigurationParser parser = new MailAppConfigurationParser(new AnalyticsSenderImpl(context));
            DTOConfigurationImpl dtoConfiguration = parser.parseRawConfiguration(jsonObject);
            return new DTORawConfigurationImpl(dtoConfiguration, rawConfigurationData);
        } catch (JSONException e) {
            log.e("Unable to parse json configuration from assets", e);
        }
        return null;
    }

    /**
     * An IOException is logged and becomes null.
     */
    @Nullable
    private String readConfigurationFromAssets() {
        try {
            return AssetsUtils.readAsset(context, getParams());
        } catch (IOException e) {
            log.e("Unable to read configuration from assets", e);
        }
        return null;
    }

    /**
     * Null or empty content stops here, before parsing.
     */
    @Nullable
    @Override
    protected DTORawConfiguration onExecute(ExecutorSelector arg) throws RequiredFieldException {
        String rawConfigurationData = readConfigurationFromAssets();
        if (TextUtils.isEmpty(rawConfigurationData)) {
            return null;
        }
        return parseConfiguration(rawConfigurationData);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
