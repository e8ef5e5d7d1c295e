package ru.pelraro.mailbox.cmd;

/**
 * Chooses a command executor by identifier, with a fallback default.
 */
public interface ExecutorSelector {
    CommandExecutor getExecutor(String identifier);

    /**
     * Executor for command groups; implementations name it either way.
     */
    default CommandExecutor getDefaultExecutor() {
        return getGroupExecutor();
    }

    default CommandExecutor getGroupExecutor() {
        return getDefaultExecutor();
    }

    default CommandExecutor getSingleCommandExecutor(String identifier) {
        return getExecutor(identifier);
    }

    default CommandExecutor getCommandGroupExecutor() {
        return getGroupExecutor();
    }

    /**
     * Executor for long commands that block on commands of their own; the computation pool is
     * the one such commands' steps do not run on.
     */
    default CommandExecutor getBackgroundExecutor() {
        return getExecutor("COMPUTATION");
    }
}
