package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;

import ru.pelraro.config.AnalyticsSenderStub;
import ru.pelraro.config.MailAppConfigurationParser;
import ru.pelraro.config.dto.DTOMapper;
import ru.pelraro.config.dto.DTOStringsMapper;
import ru.pelraro.config.translations.Translations;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.mailapp.DTOConfigurationImpl;
import ru.pelraro.mailapp.RequiredFieldException;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;

/**
 * Loads the remote string translations; the answer has the configuration's form, of which only
 * the strings are read.
 */
@UrlPath(pathSegments = {"api", "v1", "translations"})
public class RBTranslationsCommand extends ServerCommandBase<Void, Translations> {

    public RBTranslationsCommand(Context context, boolean usePostParams) {
        super(context, null, new RbHostProvider(context.getApplicationContext(), "translations"), usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO;
    }

    @Override
    protected Translations onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            String text = response.getText();
            DTOConfigurationImpl configuration = new MailAppConfigurationParser(new AnalyticsSenderStub())
                    .parseConfiguration(new JSONObject(text));
            DTOMapper<List<DTOConfiguration.Config.Resources.Strings>, Collection<StringResEntry>> mapper = new DTOStringsMapper();
            return new Translations(mapper.map(configuration.getConfig().getResources().getStrings()), text);
        } catch (JSONException | RequiredFieldException e) {
            throw new PostExecuteException("json", e);
        }
    }
}
