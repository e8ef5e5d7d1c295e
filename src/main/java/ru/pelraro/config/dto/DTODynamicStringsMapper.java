/*
 * Turns a list of dynamic string blocks into one StringsMemcache. toMemcache makes a fresh
 * ResourceMemcacheImpl and walks the blocks in order, calling addStringEntries once per qualifier
 * of each block. addStringEntries builds one StringResEntry per key-value pair, with the block's
 * orientation, width and height, and hands each entry to that shared cache.
 */
package ru.pelraro.config.dto;

import java.util.List;
import java.util.Map;

import ru.pelraro.data.cache.ResourceMemcacheImpl;
import ru.pelraro.data.cache.StringsMemcache;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.utils.StringEscapeUtils;

public class DTODynamicStringsMapper implements DTOMapper<List<DTOConfiguration.Config.DynamicStrings>, StringsMemcache> {

    private void addStringEntries(StringsMemcache stringsMap, DTOConfiguration.Config.DynamicStrings dynamicStrings, String qualifiers) {
        String height = dynamicStrings.getHeight();
        String orientation = dynamicStrings.getOrientation();
        String width = dynamicStrings.getWidth();
        for (Map.Entry<String, String> entry : dynamicStrings.getStrings().entrySet()) {
            // The key is kept as given, but the value has its backslash escapes undone by
            // StringEscapeUtils before the entry is built.
            StringResEntry stringResEntry = new StringResEntry(entry.getKey(), StringEscapeUtils.unescapeBackslashes(entry.getValue()),
                    qualifiers, orientation, width, height);
            stringsMap.findString(stringResEntry);
        }
    }

    public StringsMemcache toMemcache(List<DTOConfiguration.Config.DynamicStrings> from) {
        StringsMemcache stringsMap = new ResourceMemcacheImpl();
        for (DTOConfiguration.Config.DynamicStrings dynamicStrings : from) {
            // Without qualifiers the strings are added once with a null qualifier
            if (dynamicStrings.getQualifiers().isEmpty()) {
                addStringEntries(stringsMap, dynamicStrings, null);
            } else {
                // Each qualifier repeats the whole string map, so a block with qualifiers [a, b]
                // and three strings yields six entries.
                for (String qualifiers : dynamicStrings.getQualifiers()) {
                    addStringEntries(stringsMap, dynamicStrings, qualifiers);
                }
            }
        }
        return stringsMap;
    }
}
