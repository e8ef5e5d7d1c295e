/*
 * Sends every pool name and group request to one shared static executor.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.Executors;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.SimpleCommandExecutor;

public class TransportChangeExecutorSelector implements ExecutorSelector {

    /**
     * The cached thread pool starts threads on demand and reuses idle ones, so tasks are never
     * queued or rejected for lack of a thread.
     */
    private static final CommandExecutor transportChangeExecutor = new SimpleCommandExecutor(Executors.newCachedThreadPool(new NamedThreadFactory("TransportChange")));

    @Override
    public CommandExecutor getExecutor(String pool) {
        return transportChangeExecutor;
    }

    @Override
    public CommandExecutor getGroupExecutor() {
        return transportChangeExecutor;
    }
}
