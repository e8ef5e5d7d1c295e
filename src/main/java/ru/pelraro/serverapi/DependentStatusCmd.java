package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * A group whose status is that of its commands of the given classes: once one of them fails, the
 * commands still queued are dropped and the failure is the group status.
 */
public class DependentStatusCmd extends BaseDependentStatusCmd {

    private final List<Class<?>> mDependencies;

    public DependentStatusCmd(Context context, Class<?> dependency, String login, @Nullable FolderState folderState) {
        this(context, false, dependency, login, folderState);
    }

    public DependentStatusCmd(Context context, boolean background, Class<?> dependency, String login, @Nullable FolderState folderState) {
        super(context, background, login, folderState);
        mDependencies = Collections.<Class<?>>singletonList(dependency);
    }

    public DependentStatusCmd(Context context, Class<?>[] dependencies, String login, @Nullable FolderState folderState) {
        super(context, login, folderState);
        mDependencies = Arrays.asList(dependencies);
    }

    @Override
    protected boolean isMainCommand(Command<?, ?> command) {
        for (Class<?> dependency : mDependencies) {
            if (dependency.isInstance(command)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public DependenceRule createDependenceRule() {
        return new DependenceRule() {
            @Override
            public void apply(CommandStatus<?> status, AuthorizedCommandImpl authorizedCommand) {
                if (!(status instanceof CommandStatus.OK)) {
                    authorizedCommand.removeAllCommands();
                }
            }
        };
    }
}
