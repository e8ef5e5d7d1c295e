package ru.pelraro.mailbox.cmd;

/**
 * Chooses a command executor by identifier, with a fallback default.
 */
public interface ExecutorSelector {
    CommandExecutor getExecutor(String identifier);

    CommandExecutor getDefaultExecutor();

}
