/*
 * Command base class that also carries a per-instance, mutable map of string parameters for
 * logging.
 */
package ru.pelraro.mailbox.cmd;

import java.util.HashMap;
import java.util.Map;

public abstract class CommandWithExecutionInfo<P, V> extends Command<P, V> implements CommandExecutionInfo {


    private final Map<String, String> mLoggerParams = new HashMap<>();

    public CommandWithExecutionInfo(P aParams) {
        super(aParams);
    }

    @Override
    public Map<String, String> getParamsForLogger() {
        // Returns the live map, so entries callers add are kept.
        return mLoggerParams;
    }
}
