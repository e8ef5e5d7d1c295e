/*
 * Dependent status command built from one dependency: the constructor passes a false flag and the
 * dependency's runtime class to the base, then adds that same command.
 */
package ru.pelraro.serverapi;

import android.content.Context;

import ru.pelraro.mailbox.cmd.Command;

public class SingleDependentStatusCmd extends DependentStatusCmd {
    public SingleDependentStatusCmd(Context context, Command dependency, String login, FolderState folderState) {
        super(context, false, dependency.getClass(), login, folderState);
        addCommand(dependency);
    }
}
