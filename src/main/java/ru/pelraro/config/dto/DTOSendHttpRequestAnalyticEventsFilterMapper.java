/*
 * Compiles each raw regex string in the configuration's HTTP request filter list into a Pattern
 * and keeps the input order.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "DTOSendHttpRequestAnalyticEventsFilterMapper")
public class DTOSendHttpRequestAnalyticEventsFilterMapper implements DTOMapper<DTOConfiguration.Config, List<Pattern>> {
    private static final Log log = Log.getLog(DTOSendHttpRequestAnalyticEventsFilterMapper.class);

    @Override
    public List<Pattern> map(DTOConfiguration.Config source) {
        List<Pattern> patterns = new ArrayList<>();
        for (String rawPattern : source.getSendHttpRequestFilters()) {
            // A malformed entry is logged and skipped rather than failing the whole list, so the
            // result can be shorter than the input, or empty.
            try {
                patterns.add(Pattern.compile(rawPattern));
            } catch (PatternSyntaxException ex) {
                log.e("Could not parse pattern " + rawPattern);
            }
        }
        return patterns;
    }
}
