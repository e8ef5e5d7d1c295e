/*
 * Maps a configuration string to a ThreadViewActionMode.
 */
package ru.pelraro.config.dto;

import ru.pelraro.config.Configuration;

public class DTOThreadViewActionModeMapper implements DTOMapper<String, Configuration.ThreadViewActionMode> {
    @Override
    public Configuration.ThreadViewActionMode map(String source) {
        // Matching is exact and case-sensitive, and any unknown value falls back to NOTHING; a
        // null source throws NullPointerException from the string switch.
        switch (source) {
            case "functions":
                return Configuration.ThreadViewActionMode.FUNCTIONS;
            case "all":
                return Configuration.ThreadViewActionMode.ALL;
            case "nothing":
                return Configuration.ThreadViewActionMode.NOTHING;
            default:
                return Configuration.ThreadViewActionMode.NOTHING;
        }
    }
}
