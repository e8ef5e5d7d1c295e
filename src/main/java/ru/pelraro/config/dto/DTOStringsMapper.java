/*
 * Flattens the configuration's string resource blocks into a list of StringResEntry. map chooses
 * the languages for each block, and addEntries emits one entry per key/value pair, tagged with
 * that language and the block's qualifiers.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.utils.StringEscapeUtils;

public class DTOStringsMapper implements DTOMapper<List<DTOConfiguration.Config.Resources.Strings>, Collection<StringResEntry>> {

    @Override
    public Collection<StringResEntry> map(List<DTOConfiguration.Config.Resources.Strings> source) {
        ArrayList<StringResEntry> res = new ArrayList<>();
        for (DTOConfiguration.Config.Resources.Strings strings : source) {
            // A block with no languages yields entries with a null language. Otherwise its values
            // are repeated for each language; for example, 3 keys and 2 languages give 6 entries.
            if (strings.getLanguages().isEmpty()) {
                addEntries(res, strings, null);
            } else {
                for (String lang : strings.getLanguages()) {
                    addEntries(res, strings, lang);
                }
            }
        }
        return res;
    }

    private void addEntries(ArrayList<StringResEntry> res, DTOConfiguration.Config.Resources.Strings strings, String lang) {
        // Height supplies the dpi argument, orientation supplies layout and width supplies size.
        String dpi = strings.getHeight();
        String layout = strings.getOrientation();
        String size = strings.getWidth();
        Map<String, String> entries = strings.getValues();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            // Backslash escape sequences in each value are unescaped before the entry is stored.
            res.add(new StringResEntry(entry.getKey(), StringEscapeUtils.unescapeBackslashes(entry.getValue()), lang, layout, size, dpi));
        }
    }
}
