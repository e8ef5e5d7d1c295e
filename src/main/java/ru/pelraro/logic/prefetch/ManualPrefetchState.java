/*
 * Runs a sync as a single prefetch. It wraps the commands produced by ManualSyncCommandBuilder for
 * the current mailbox context inside one OrdinaryPrefetch. On completion it finishes without
 * chaining further, and any navigation replaces it with MailListInFolderState. It does not
 * override isReady, so no connection-quality condition applies.
 */
package ru.pelraro.logic.prefetch;

import android.content.Context;

import java.util.List;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;

public class ManualPrefetchState extends PrefetcherState {
    /**
     * Context given at construction and used both for the wrapping command and for the command
     * builder, instead of the data manager's application context.
     */
    private final Context appContext;

    /**
     * Adds nothing but a constructor that fixes the third OrdinaryPrefetch argument to true.
     */
    private static class ManualPrefecthCommand extends OrdinaryPrefetch {
        protected ManualPrefecthCommand(Context context, MailboxContext params) {
            super(context, params, true);
        }
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        OrdinaryPrefetch command = new ManualPrefecthCommand(appContext, getMailboxContext());
        // The builder is created anew on each call, so every prefetch gets a fresh list of
        // sub-commands for the current context.
        List<Command<?, ?>> commandsFormBuilder = new ManualSyncCommandBuilder(appContext, getMailboxContext()).buildCommands();
        // Sub-commands are added in the order of the builder's list; an empty list leaves the
        // wrapper with none added.
        for (Command<?, ?> subCommand : commandsFormBuilder) {
            command.addCommand(subCommand);
        }
        return command;
    }

    @Override
    void openFolder(MailboxContext mailboxContext, StateContainer.Mode config) {
        replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void openMessage(MailboxContext mailboxContext, long threadId, StateContainer.Mode config) {
        replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Nothing follows the sync, so the state machine leaves this state through finish.
        finish(mailboxContext);
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext,StateContainer.Mode config) {
        replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), mainboxContext));
    }

    public ManualPrefetchState(StateContainer stateContainer, CommonDataManager dataManager, Context appContext, MailboxContext mailboxContext) {
        super(stateContainer, dataManager, mailboxContext);
        this.appContext = appContext;
    }
}
