package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.BaseDependentStatusCmd;

/**
 * Runs one command as an authorized dependent-status command for the mailbox's login and folder;
 * the wrapped command's status decides nothing else.
 */
public class SimpleDependentStatusCmd<T extends Command<?, ?>> extends BaseDependentStatusCmd {

    private final T dependentCommand;

    public SimpleDependentStatusCmd(Context context, MailboxContext mailboxContext, T dependentCommand) {
        super(context, false, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.dependentCommand = dependentCommand;
        addCommand(dependentCommand);
    }

    public T getDependentCommand() {
        return dependentCommand;
    }

    @Override
    public DependenceRule createDependenceRule() {
        return new DependenceRule() {
            @Override
            public void apply(CommandStatus<?> status, AuthorizedCommandImpl authorizedCommand) {
            }
        };
    }
}
