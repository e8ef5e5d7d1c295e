/*
 * Keeps one logged-in IMAP session alive between commands by holding on to the executor result of
 * a successful login, and logs it out on a timer. The command framework calls onBeforeExecute and
 * onAfterExecute around each command. Between these calls a use counter goes up and down, and each
 * change reschedules a single logout runnable on a low-priority background thread. The delay is 30
 * s after login or after the last user finishes, and 50 min while commands are running. It also
 * keeps the result of the latest successful pre-search until a newer one replaces it or the
 * session is dropped.
 */
package ru.pelraro.data.cmd.imap;

import android.os.Handler;
import android.os.HandlerThread;

import com.sun.mail.imap.IMAPStore;

import java.util.concurrent.Future;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.mailbox.cmd.CacheController;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.DefaultCacheController;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ImapSessionCacheController")
public final class ImapSessionCacheController extends DefaultCacheController {

    private static final Log log = Log.getLog(ImapSessionCacheController.class);
    private static final long LOGOUT_TIMEOUT_FIFTY_MINUTES = 3000000L;
    private static final long LOGOUT_TIMEOUT_HALF_MINUTES = 30000L;

    /**
     * Executor handle of the successful login. A non-null value means a session is cached, and
     * removing it discards the cached login result.
     */
    @Nullable
    private CacheController.ExecutorApi loginApi;
    /**
     * Handle of the latest successful pre-search result; it is removed when replaced or when the
     * session is dropped.
     */
    @Nullable
    private CacheController.ExecutorApi searchApi;
    private final Handler handler;
    @Nullable
    private IMAPStore store;
    // Number of commands currently using the session
    private int useCount;
    /**
     * One shared runnable, so removeCallbacks in cancelLogoutTimer can find and cancel the pending
     * logout.
     */
    private final Runnable logoutAction = new LogoutAction();
    /**
     * Only used to log the interval between timer resets.
     */
    private long lastResetTime;

    class LogoutAction implements Runnable {
        @Override
        public void run() {
            logout();
        }
    }

    public ImapSessionCacheController() {
        // The handler gets its own thread so logout timers fire off the main thread; the thread
        // must be started before its looper can be taken.
        HandlerThread handlerThread = new HandlerThread("ImapSessionCacheControllerThread", Thread.MIN_PRIORITY);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void clearSearchApi() {
        if (searchApi != null) {
            searchApi.remove();
            searchApi = null;
        }
    }

    /**
     * Does nothing without a cached login. Otherwise it resets the counter and discards the login
     * result. If the store is still connected it sends a logout through the login executor. It
     * then clears the search result and cancels the pending timer.
     */
    private void dropSession() {
        if (loginApi != null) {
            useCount = 0;
            loginApi.remove();
            if (store != null && store.isConnected()) {
                log.v("Logging out dropped IMAP store...");
                loginApi.executeCommand(new ImapLogoutCommand(store));
            }
            loginApi = null;
            store = null;
            clearSearchApi();
            cancelLogoutTimer();
        }
    }

    /**
     * Each start of a command pushes the logout out to 50 minutes.
     */
    private void markSessionInUse() {
        useCount++;
        log.v("Session data currently in use");
        scheduleLogout(LOGOUT_TIMEOUT_FIFTY_MINUTES);
    }

    @Override
    public synchronized void onAfterExecute(Command<?, ?> command, Future<?> future, CacheController.ExecutorApi executorApi) {
        // The login outcome decides whether the session is cached; a failed login's result is
        // removed so it is not reused.
        if (isLoginCommand(command)) {
            ImapLoginCommand loginCommand = (ImapLoginCommand) command;
            if (loginCommand.getResult() instanceof CommandStatus.OK) {
                onLoginOk(executorApi, (IMAPStore) ((CommandStatus<?>) loginCommand.getResult()).getData());
            } else {
                onLoginFailed(executorApi);
            }
        } else if (isLogoutCommand(command) || loginApi == null) {
            onCommandFinished(command, executorApi);
        } else {
            // Pairs with markSessionInUse in onBeforeExecute for commands that started while a
            // session was cached.
            releaseSession();
            // BAD_SESSION from any command drops the whole session, not just this result.
            if (command.getResult() instanceof NetworkCommandStatus.BAD_SESSION) {
                onBadSession(command, executorApi);
            } else {
                // Only a successful pre-search result is kept; every other result is removed once
                // its command finishes.
                if (command instanceof ImapPreSearchCommand && command.getResult() instanceof CommandStatus.OK) {
                    onSearchFinished(executorApi);
                } else {
                    onCommandFinished(command, executorApi);
                }
            }
        }
    }

    private void onBadSession(Command<?, ?> command, ExecutorApi executorApi) {
        log.i("Cmd " + command.getClass() + " resulted with BAD_SESSION. Dropping session.");
        dropSession();
        executorApi.remove();
    }

    // Keeps only the latest search result
    private void onSearchFinished(ExecutorApi executorApi) {
        log.i("Search command finished. Dropping previous search result");
        clearSearchApi();
        searchApi = executorApi;
    }

    private void onCommandFinished(Command<?, ?> command, ExecutorApi executorApi) {
        String message = command.getClass() + " command finished";
        log.i(message);
        executorApi.remove();
    }

    private void onLoginFailed(ExecutorApi executorApi) {
        log.i("Login failed. Deleting login command result. ");
        executorApi.remove();
    }

    private void onLoginOk(ExecutorApi executorApi, IMAPStore store) {
        log.i("Login OK. Keeping session.");
        loginApi = executorApi;
        this.store = store;
        scheduleLogout(LOGOUT_TIMEOUT_HALF_MINUTES);
    }

    @Override
    public synchronized void onBeforeExecute(Command<?, ?> command, Future<?> future) {
        // A second login while a session is cached drops the old session first.
        if (isLoginCommand(command)) {
            onLoginInProgress();
        } else if (!isLogoutCommand(command) && loginApi != null) {
            onImapCommandExecuting();
        }
    }

    private void onLoginInProgress() {
        if (loginApi != null) {
            log.i("Another login is executing. Dropping previous one.");
            dropSession();
        } else {
            log.i("Waiting for login finished");
        }
    }

    private void onImapCommandExecuting() {
        log.i("Imap command executing. Setting timer.");
        markSessionInUse();
    }

    private boolean isLoginCommand(Command<?, ?> command) {
        return command instanceof ImapLoginCommand;
    }

    private boolean isLogoutCommand(Command<?, ?> command) {
        return command instanceof ImapLogoutCommand;
    }

    public synchronized void logout() {
        log.i("Logging out...");
        dropSession();
    }

    public void releaseSession() {
        // Example: two running commands give a count of 2. The first release leaves 1 and keeps
        // the 50-minute timer. The second reaches 0 and schedules logout in 30 s. A release with
        // no matching start would go to -1 and is clamped back to 0.
        if (--useCount <= 0) {
            useCount = 0;
            log.v("Session data not used anymore");
            scheduleLogout(LOGOUT_TIMEOUT_HALF_MINUTES);
        }
    }

    private void scheduleLogout(long timeout) {
        // Cancelling first keeps at most one logout pending.
        cancelLogoutTimer();
        handler.postDelayed(logoutAction, timeout);
        log.v("Setting session timer to " + timeout + "ms");
        if (lastResetTime > 0) {
            long sinceLastReset = System.currentTimeMillis() - lastResetTime;
            log.v(sinceLastReset + "ms since last reset");
        }
        lastResetTime = System.currentTimeMillis();
    }

    private void cancelLogoutTimer() {
        handler.removeCallbacks(logoutAction);
    }
}
