/*
 * Builds a MetaThreadsStatus from the status block of a meta-thread config. The status name is
 * upper-cased and resolved through MetaThreadStatus.valueOf, and each of the three pattern strings
 * is compiled by compilePattern.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.MetaThreadsStatus;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMetaThreadsStatusMapper implements DTOMapper<DTOConfiguration.Config.MetaThreadConfig, MetaThreadsStatus> {

    // An invalid pattern falls back to an empty one
    private Pattern compilePattern(@NonNull String pattern) {
        try {
            return Pattern.compile(pattern);
        } catch (PatternSyntaxException e) {
            // This way, one malformed pattern in the config does not stop the whole status from
            // being built.
            return Pattern.compile("");
        }
    }

    public MetaThreadsStatus toMetaThreadsStatus(DTOConfiguration.Config.MetaThreadConfig from) {

        DTOConfiguration.Config.MetaThreadConfig.Status status = from.getStatus();

        // Locale.ENGLISH keeps the upper-casing the same under any device locale, so "active"
        // always becomes "ACTIVE" even where the default locale maps "i" to a dotted capital. An
        // unmatched name is not caught here.
        Configuration.MetaThreadStatus threadStatus = Configuration.MetaThreadStatus
                .valueOf((status.getStatusName().toUpperCase(Locale.ENGLISH)));

        return new MetaThreadsStatus(compilePattern(status.getFirstPattern()),
                compilePattern(status.getSecondPattern()),
                compilePattern(status.getThirdPattern()),
                threadStatus);

    }

}
