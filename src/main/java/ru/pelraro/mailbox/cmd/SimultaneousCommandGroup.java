/*
 * Command group whose result maps each member command to the value it produced. collectResults
 * builds that map from the per-command holders gathered by the base class. getResult exposes the
 * map read-only and substitutes an empty map before any result exists.
 */
package ru.pelraro.mailbox.cmd;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.W, logTag = "SimultaneousCommandGroup")
public class SimultaneousCommandGroup extends BaseSimultaneousCommandGroup<Map<Command<?, ?>, Object>> {
    public SimultaneousCommandGroup(Command<?, ?>... initialCommands) {
        super(initialCommands);
    }

    public SimultaneousCommandGroup() {
    }

    @NonNull
    @Override
    public synchronized Map<Command<?, ?>, Object> getResult() {
        final Map<Command<?, ?>, Object> res = super.getResult();
        // A null from the base becomes an empty map, so callers never get null, and the wrapper
        // stops callers from changing the stored result.
        return res == null ? Collections.<Command<?, ?>, Object>emptyMap() : Collections.unmodifiableMap(res);
    }

    @Override
    protected Map<Command<?, ?>, Object> collectResults(Map<Command<?, ?>, ResultHolder> results) {
        final Map<Command<?, ?>, Object> res = new HashMap<>();
        for (Map.Entry<Command<?, ?>, ResultHolder> result : results.entrySet()) {
            res.put(result.getKey(), result.getValue().getResult());
        }
        return res;
    }
}
