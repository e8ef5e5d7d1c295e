/*
 * Selector that ignores the identifier and returns one static executor for every request, default
 * included. That executor is backed by a cached thread pool.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Executors;

public class DefaultExecutorSelector implements ExecutorSelector {
    private static final CommandExecutor defaultExecutor = new SimpleCommandExecutor(Executors.newCachedThreadPool());

    @Override
    public CommandExecutor getExecutor(String identifier) {
        return defaultExecutor;
    }

    @Override
    public CommandExecutor getDefaultExecutor() {
        return defaultExecutor;
    }
}
