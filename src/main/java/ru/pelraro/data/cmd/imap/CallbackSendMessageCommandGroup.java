package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sun.mail.imap.IMAPStore;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Flags;
import javax.mail.internet.MimeMessage;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Sends or stores one message over IMAP/SMTP as a chain of steps that subclasses lay out: the
 * message is formed, wrapped for progress, sent, appended to a folder. Each step starts once the
 * one before it ended OK; a final step set with andFinally runs whatever happened. The steps start
 * after the group has logged in.
 */
abstract class CallbackSendMessageCommandGroup extends ImapCommandGroup {

    /** Creates a step's command when the step's turn comes, so it sees what earlier steps made. */
    interface Step {
        Command<?, ?> create();
    }

    /** The order of steps a subclass lays out. */
    final class Chain {
        Chain then(Step step) {
            steps.add(step);
            return this;
        }

        void finish(Step step) {
            steps.add(step);
        }

        void andFinally(Step step) {
            finalStep = step;
        }
    }

    private static final String SENT_SAVING_DOMAIN = "gmail.com";

    private final Context context;
    private final MailboxContext mailboxContext;
    private final long sendDelay;
    private final ImapSendParams params;
    private final List<Step> steps = new ArrayList<>();
    @Nullable
    private Step finalStep;
    private int nextStep;
    @Nullable
    private Command<?, ?> currentStep;
    private boolean finalStepAdded;
    private ImapCredentials credentials;
    private MimeMessage message;

    CallbackSendMessageCommandGroup(Context context, MailboxContext mailboxContext, long sendDelay, ImapSendParams params) {
        super(context, CommonDataManager.from(context).getActivationStateProvider(), MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.toFolderState(mailboxContext));
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.sendDelay = sendDelay;
        this.params = params;
    }

    Chain startChain(Step first) {
        steps.clear();
        steps.add(first);
        return new Chain();
    }

    Chain chain(Step first) {
        return startChain(first);
    }

    /** Providers that keep a copy of what their SMTP server sends need no append to Sent. */
    boolean shouldAppendToSent(Context context, MailboxContext mailboxContext) {
        String login = MailboxContextUtil.getLogin(mailboxContext);
        return login == null || !login.toLowerCase().endsWith("@" + SENT_SAVING_DOMAIN);
    }

    /** True where a sent message is also stored as seen after going out over SMTP. */
    boolean isSeenFlagRequired(Context context, MailboxContext mailboxContext) {
        return false;
    }

    // ---- steps ----

    Step createPrepareCommand() {
        return new Step() {
            @Override
            public Command<?, ?> create() {
                return new FormMimeMessageCommand(credentials, params, context);
            }
        };
    }

    Step createFormMessageCommand() {
        return createPrepareCommand();
    }

    Step createReplyPrepareCommand() {
        return createPrepareCommand();
    }

    Step getFirstStep() {
        return createPrepareCommand();
    }

    /** The group logged in before the chain started, so this step only confirms it. */
    Step getAuthStep() {
        return done();
    }

    /** Wraps the formed message so that writing it out reports progress. */
    Step createBuildCommand() {
        return new Step() {
            @Override
            public Command<?, ?> create() {
                return new Command<Void, CommandStatus<?>>(null) {
                    @Override
                    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
                        MimeMessageSendObserver observed = new MimeMessageSendObserver(message);
                        if (params.getProgressListener() != null) {
                            observed.addObserver(params.getProgressListener());
                        }
                        message = observed;
                        return new CommandStatus.OK<>(message);
                    }

                    @Override
                    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
                        return selector.getSingleCommandExecutor("IMAP");
                    }
                };
            }
        };
    }

    Step createPrepareSendCommand() {
        return createBuildCommand();
    }

    Step getMessageStep() {
        return createBuildCommand();
    }

    Step createSendCommand() {
        return new Step() {
            @Override
            public Command<?, ?> create() {
                SmtpSendMessageCommand send = new SmtpSendMessageCommand(message, credentials, sendDelay);
                if (params.getProgressListener() != null) {
                    send.addObserver(params.getProgressListener());
                }
                return send;
            }
        };
    }

    Step getSendStep() {
        return createSendCommand();
    }

    Step createAppendWithFlagsCommand(final long folderId, final Flags.Flag... flags) {
        return new Step() {
            @Override
            public Command<?, ?> create() {
                return new ImapCheckedAppendMessageToFolderCommandGroup(context, CommonDataManager.from(context).getActivationStateProvider(),
                        mailboxContext, folderId, message, flags);
            }
        };
    }

    Step createAppendCommand(long folderId, Flags.Flag flag) {
        return createAppendWithFlagsCommand(folderId, flag);
    }

    Step getSeenFlagStep(long folderId, Flags.Flag flag) {
        return createAppendWithFlagsCommand(folderId, flag);
    }

    Step getSaveStep() {
        return done();
    }

    Step createFinishCommand() {
        return done();
    }

    Step createSkipAppendCommand() {
        return done();
    }

    Step createCleanupCommand() {
        return done();
    }

    /** A step that only ends the chain with OK. */
    private Step done() {
        return new Step() {
            @Override
            public Command<?, ?> create() {
                return new Command<Void, CommandStatus<?>>(null) {
                    @Override
                    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
                        return new CommandStatus.OK<>(message);
                    }

                    @Override
                    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
                        return selector.getSingleCommandExecutor("IMAP");
                    }
                };
            }
        };
    }

    // ---- running the chain ----

    @Override
    protected void onCredentialsResolved(ImapCredentials credentials) {
        this.credentials = credentials;
        super.onCredentialsResolved(credentials);
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        addNextStep();
    }

    private void addNextStep() {
        if (nextStep < steps.size()) {
            currentStep = steps.get(nextStep++).create();
            addCommand(currentStep);
        } else {
            addFinalStep();
        }
    }

    private void addFinalStep() {
        if (finalStep != null && !finalStepAdded) {
            finalStepAdded = true;
            currentStep = finalStep.create();
            addCommand(currentStep);
        }
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command == currentStep) {
            if (command instanceof FormMimeMessageCommand && result instanceof CommandStatus.OK) {
                message = (MimeMessage) ((CommandStatus.OK<?>) result).getData();
            }
            if (result instanceof CommandStatus.OK && !command.isCancelled()) {
                addNextStep();
            } else {
                // A failed step ends the chain; abortWithStatus dropped what was queued, and the
                // final step still runs.
                addFinalStep();
            }
        }
        return result;
    }
}
