/*
 * Reads the translations file and parses it with the full configuration parser, keeping only the
 * string resources. The parser gets an analytics stub, and the strings go through
 * DTOStringsMapper, so the entries match those a configuration would produce.
 */
package ru.pelraro.config.translations;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.config.AnalyticsSenderStub;
import ru.pelraro.config.MailAppConfigurationParser;
import ru.pelraro.config.dto.DTOMapper;
import ru.pelraro.config.dto.DTOStringsMapper;
import ru.pelraro.data.cmd.fs.ReadFileCommand;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.mailapp.DTOConfigurationImpl;
import ru.pelraro.mailapp.RequiredFieldException;

public class ReadTranslationsCommand extends ReadFileCommand<Translations> {

    public ReadTranslationsCommand(String path) {
        super(path);
    }

    @Nullable
    @Override
    protected Translations parseFileContent(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            DTOConfigurationImpl dtoConfiguration = new MailAppConfigurationParser(new AnalyticsSenderStub()).parseConfiguration(jsonObject);
            DTOMapper<List<DTOConfiguration.Config.Resources.Strings>, Collection<StringResEntry>> mapper = new DTOStringsMapper();
            // The source is null, so the raw text is not kept in the result.
            return new Translations(mapper.map(dtoConfiguration.getConfig().getResources().getStrings()), null);
        } catch (JSONException | RequiredFieldException e) {
            return null;
        }
    }
}
