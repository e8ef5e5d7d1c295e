package ru.pelraro.mailbox.cmd;

import java.util.Map;

/**
 * What the executor logs about a finished command.
 */
public interface CommandExecutionInfo {

    default String getLoggerEventName() {
        return getClass().getSimpleName();
    }

    default String getLoggerParamName() {
        return getClass().getSimpleName();
    }

    Map<String, String> getParamsForLogger();
}
