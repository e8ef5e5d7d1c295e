package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.NoAuthInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Runs commands for one account. A command that fails with a bad session or an expired token
 * gets its token refreshed once and is run again; the group result is the status of the last
 * command run.
 */
@LogConfig(logLevel = Level.D, logTag = "AuthorizedCommandImpl")
public class AuthorizedCommandImpl extends CommandGroup {

    private static final Log LOG = Log.getLog(AuthorizedCommandImpl.class);

    protected final Context mContext;
    private final String mLogin;
    @Nullable
    private final FolderState mFolderState;
    private final boolean mBackground;

    public AuthorizedCommandImpl(Context context, String login, @Nullable FolderState folderState) {
        this(context, false, login, folderState);
    }

    public AuthorizedCommandImpl(Context context, boolean background, String login, @Nullable FolderState folderState) {
        mContext = context == null ? null : context.getApplicationContext();
        mLogin = login;
        mFolderState = folderState;
        mBackground = background;
    }

    public AuthorizedCommandImpl(Context context, Command<?, ?> command, String login, @Nullable FolderState folderState) {
        this(context, login, folderState);
        addCommand(command);
    }

    public static AuthorizedCommandImpl wrap(Context context, String login, @Nullable FolderState folderState, Command<?, ?> command) {
        return new AuthorizedCommandImpl(context, command, login, folderState);
    }

    public static AuthorizedCommandImpl create(Context context, String login, @Nullable FolderState folderState, Command<?, ?> command) {
        return wrap(context, login, folderState, command);
    }

    public static AuthorizedCommandImpl createAuthorizedCommand(Context context, String login, @Nullable FolderState folderState, Command<?, ?> command) {
        return wrap(context, login, folderState, command);
    }

    public static AuthorizedCommandImpl withAuthorization(Context context, String login, @Nullable FolderState folderState, Command<?, ?> command) {
        return wrap(context, login, folderState, command);
    }

    public Context getContext() {
        return mContext;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public String getLogin() {
        return mLogin;
    }

    @Nullable
    public FolderState getFolderState() {
        return mFolderState;
    }

    public boolean isBackground() {
        return mBackground;
    }

    /** Prefetch runs in the background: the same flag. */
    public boolean isPrefetchCmd() {
        return mBackground;
    }

    /** Only what the user started tells the user that authorization failed. */
    protected boolean shouldNotifyAuthFailure() {
        return !mBackground;
    }

    /**
     * True when the group ended with a successful status.
     */
    public boolean statusOK() {
        return NetworkCommand.statusOK(getResult());
    }

    /**
     * Makes the given status the group's result as soon as it is known.
     */
    protected void notifyResult(Object result) {
        setResult(result);
    }

    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        onDone();
    }

    /**
     * Called once the group has run, with its result set; subclasses add their finishing work.
     */
    protected void onDone() {
    }

    /**
     * Drops the commands still queued and ends the group with the given status.
     */
    protected void abortWithStatus(CommandStatus<?> status) {
        removeAllCommands();
        setResult(status);
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        if (isAuthFailure(result) && command instanceof NetworkCommandWithSession
                && refreshToken((NetworkCommandWithSession<?, ?>) command, selector)) {
            LOG.d("Token refreshed, repeating " + command.getClass().getSimpleName());
            result = super.onExecuteCommand(command, selector);
        } else if (result instanceof NetworkCommandStatus.BAD_SESSION && !(command instanceof NetworkCommandWithSession)) {
            onBadSession((NetworkCommandStatus.BAD_SESSION<?>) result);
        } else if (result instanceof NetworkCommandStatus.NO_AUTH && !(command instanceof NetworkCommandWithSession)) {
            onNoAuth(((NetworkCommandStatus.NO_AUTH<?>) result).getInfo());
        }
        if (result instanceof CommandStatus) {
            onResult((CommandStatus<?>) result);
        }
        return result;
    }

    /** A command's session went bad; by default it is handled like a missing authorization. */
    protected void onBadSession(NetworkCommandStatus.BAD_SESSION<?> status) {
        onNoAuth(status.getInfo());
    }

    /**
     * A command needs authorization that no token refresh gave: the auth command of the info is
     * run before the next command. Without one the failure stays the group's result.
     */
    protected void onNoAuth(NoAuthInfo authInfo) {
        if (mContext == null || authInfo == null) {
            return;
        }
        try {
            addAuthCommand(authInfo.createAuthCommand(mContext));
        } catch (RuntimeException e) {
            LOG.w("No auth command for " + mLogin, e);
        }
    }

    protected void addAuthCommand(Command<?, ?> authCommand) {
        addCommandAtFront(authCommand);
    }

    /** Each command's status becomes the group's result. */
    protected void onResult(CommandStatus<?> result) {
        setResult(result);
    }

    private static boolean isAuthFailure(Object result) {
        return result instanceof NetworkCommandStatus.NO_AUTH || result instanceof NetworkCommandStatus.BAD_SESSION;
    }

    private boolean refreshToken(NetworkCommandWithSession<?, ?> command, ExecutorSelector selector) throws JSONException {
        if (mContext == null) {
            return false;
        }
        NoAuthInfo noAuthInfo;
        Command<?, CommandStatus<?>> authCommand;
        try {
            noAuthInfo = command.getNoAuthInfo();
            authCommand = noAuthInfo.createAuthCommand(mContext);
        } catch (RuntimeException e) {
            LOG.w("No auth command for " + mLogin, e);
            return false;
        }
        return super.onExecuteCommand(authCommand, selector) instanceof CommandStatus.OK;
    }
}
