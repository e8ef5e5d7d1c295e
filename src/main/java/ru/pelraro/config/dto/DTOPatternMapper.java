/*
 * Compiles a config string into a regex Pattern with no fallback, so a PatternSyntaxException
 * reaches the caller.
 */
package ru.pelraro.config.dto;

import java.util.regex.Pattern;

public class DTOPatternMapper implements DTOMapper<String, Pattern> {

    public Pattern toPattern(String from) {
        return Pattern.compile(from);
    }
}
