/*
 * Contract for a source that hands back its collected log lines as strings.
 */
package ru.pelraro.util;

import java.util.List;

public interface LogCollector {
    List<String> getLogs();
}
