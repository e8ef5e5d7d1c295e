/*
 * Runs account-manager requests on a background pool and orders them around account removal. Each
 * public method here wraps its request in a LockingCall, submits it as a FutureTask and returns a
 * BundleAccountManagerFuture at once. The worker thread then takes a lock, starts the platform
 * call and waits for its result. Removals take the write lock of rwLock while add, getAuthToken2
 * and confirmCredentials take the read lock, so a removal runs alone. Removals also sit in
 * pendingRemovals until they end, and an add first waits on that queue and deletes accounts marked
 * for removal.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * If there is pending account removal - all calls will wait for it's completion
 */
@LogConfig(logTag = "SynchronizedAccountManagerWrapper", logLevel = Level.D)
public class SynchronizedAccountManagerWrapper extends CachingAccountManagerWrapper {

    private static final Log log = Log.getLog(SynchronizedAccountManagerWrapper.class);
    /**
     * A cached pool reuses idle threads and creates new ones on demand, so one call blocked on a
     * long wait does not hold up others.
     */
    private Executor worker = Executors.newCachedThreadPool(new NameThreadFactory());
    /**
     * Serializes the scan-and-delete in deleteOldAccounts so that two concurrent adds do not
     * remove the same marked account together.
     */
    private final Object syncLock = new Object();
    /**
     * Removal tasks that are queued or running: removeAccount2 offers each one, RemoveFuture.done
     * takes it out, and waitForPendingRemovals polls them off while it waits.
     */
    private Queue<FutureTask<?>> pendingRemovals = new ConcurrentLinkedQueue<>();
    /**
     * A removal's write lock waits for running readers and then keeps new readers out until the
     * removal releases it.
     */
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();

    public SynchronizedAccountManagerWrapper(Context context) {
        super(context);
    }

    @NonNull
    private <B> AccountManagerFuture<B> submitTask(FutureTask<B> future) {
        final BundleAccountManagerFuture<B> accountManagerFuture = new BundleAccountManagerFuture<>(future);
        worker.execute(future);
        return accountManagerFuture;
    }

    @NonNull
    private <B> AccountManagerFuture<B> submitCallable(Callable<B> callable) {
        final FutureTask<B> future = new FutureTask<>(callable);
        return submitTask(future);
    }

    @Override
    public AccountManagerFuture<Bundle> addAccount2(final String accountType,
                                            final String authTokenType,final String[] requiredFeatures,
                                            final Bundle addAccountOptions,
                                            final Activity activity,
                                            final AccountManagerCallback<Bundle> callback,
                                            final Handler handler) {
        log.i("Adding account type:" + accountType + ", authTokenType:" + authTokenType);
        final AddLockingCall task = new AddLockingCall(accountType, authTokenType, requiredFeatures, addAccountOptions, activity, callback, handler);
        return submitCallable(task);
    }

    /**
     * An add request under the read lock with no timeout; its call() clears pending and marked
     * removals before that lock is taken.
     */
    private class AddLockingCall extends LockingCall<Bundle> {
        private final String accountType;
        private final Bundle options;
        private final Activity activity;
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        private final String authTokenType;
        private final String[] features;

        public AddLockingCall(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            super(0, rwLock.readLock());
            this.accountType = accountType;
            this.authTokenType = authTokenType;
            this.features = features;
            this.options = options;
            this.activity = activity;
            this.callback = callback;
            this.handler = handler;
        }

        /**
         * Sets the removal mark again, then removes the account with no callback and waits up to 6
         * seconds. On cancellation it also cancels the platform future. IO and authenticator
         * errors are printed and ignored, so the scan moves on to the next account.
         */
        private void removeMarkedAccount(final Account account) {
            getAccountManager().setUserData(account, "mark_to_remove", "remove_it");
            final AccountManagerFuture<Boolean> result1 = getAccountManager().removeAccount(account, null, handler);
            try {
                result1.getResult(6, TimeUnit.SECONDS);

            } catch (OperationCanceledException e) {
                e.printStackTrace();
                result1.cancel(true);

            } catch (IOException | AuthenticatorException e1) {
                e1.printStackTrace();
            }
        }

        /**
         * Drains the queue. poll takes each task out before waiting, so another add will not wait
         * on it again. A task that times out, fails or is interrupted gets cancel(true). Example:
         * three stuck removals hold an add for up to 18 seconds.
         */
        private void waitForPendingRemovals() {
            FutureTask<?> task;
            while ((task = pendingRemovals.poll()) != null) {
                try {
                    log.v("wait delete 1");
                    task.get(6, TimeUnit.SECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    e.printStackTrace();
                    task.cancel(true);
                }
            }
        }

        @Override
        public Bundle call() throws Exception {
            // This runs before super.call() takes the read lock. A queued removal needs the write
            // lock, which it could not get while this thread held the read lock, so the wait would
            // only end by timeout.
            log.v("wait delete");
            deleteOldAccounts(accountType);
            log.v("start add");
            return super.call();
        }

        /**
         * Wait for any scheduled and being executed account removals
         * Check if there are accounts with flag to be deleted and delete them
         */
        protected void deleteOldAccounts(final String accountType) {
            waitForPendingRemovals();

            synchronized (syncLock) {
                log.v("delete old shit");

                // Only accounts of this type that are visible to this app's package are checked.
                // Each account that Authenticator.isMarkedForRemoval reports is removed, one at a
                // time, under syncLock.
                for (Account account: getAccountManager().getAccountsByTypeForPackage(accountType, appContext.getPackageName())) {
                    if (Authenticator.isMarkedForRemoval(SynchronizedAccountManagerWrapper.this, account)) {
                        removeMarkedAccount(account);
                    }
                }
            }
        }

        @Override
        @NonNull
        AccountManagerFuture<Bundle> startCall() {
            return getAccountManager().addAccount(accountType, authTokenType, features, options,
                    activity, callback, handler);
        }
    }

    @Override
    @Deprecated
    public AccountManagerFuture<Boolean> removeAccount2(final Account account,
                                                       final AccountManagerCallback<Boolean> callback,
                                                       final Handler handler) {
        log.i("Removing account " + account);
        clearCache();

        // The RemoveFuture is kept in the queue as well as submitted, so adds can wait on it. Its
        // call resolves the account through executeWithFallback and wraps the callback in
        // RefreshingCacheCallbackWrapper.
        final RemoveFuture<Boolean> future = new RemoveFuture<Boolean>(new RemoveLockingCall<Boolean>(account) {
            @Override
            @NonNull
            AccountManagerFuture<Boolean> createFuture() {
                return executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Boolean>>() {
                    @Override
                    public AccountManagerFuture<Boolean> accept(Account acc) {
                        return getAccountManager().removeAccount(acc, new RefreshingCacheCallbackWrapper(callback, SynchronizedAccountManagerWrapper.this), handler);
                    }
                });
            }
        });
        // Offered before submitTask, so done() can only run after the task is queued and always
        // finds it to remove. An add that starts right after this call already sees it.
        pendingRemovals.offer(future);
        return submitTask(future);
    }

    /**
     * A FutureTask that leaves pendingRemovals once it completes, fails or is cancelled; if
     * waitForPendingRemovals already polled it, remove is a no-op.
     */
    private class RemoveFuture<B> extends FutureTask<B> {

        public RemoveFuture(Callable<B> callable) {
            super(callable);
        }

        @Override
        protected void done() {
            super.done();
            pendingRemovals.remove(this);
        }
    }

    /**
     * A removal under the write lock, with a 5000 ms bound on the wait for the platform result.
     * Subclasses supply the platform request in createFuture.
     */
    abstract class RemoveLockingCall<B> extends LockingCall<B> {
        private final Account account;

        public RemoveLockingCall(Account account) {
            super(5000, rwLock.writeLock());
            this.account = account;
        }

        @Override
        @NonNull
        AccountManagerFuture<B> startCall() {
            log.v("start remove");
            // Sets the mark before the platform removal starts, so the account is marked while its
            // removal is pending.
            acceptWithFallback(account, acc -> markForRemoval(acc));
            return createFuture();
        }

        @Override
        void onCancel() {
            super.onCancel();
            // Runs after LockingCall.call has cancelled the platform future and before it rethrows
            // OperationCanceledException.
            Authenticator.unmarkForRemoval(getAccountManager(), account);
        }

        private void markForRemoval(Account account) {
            // Writes the same "mark_to_remove"/"remove_it" pair that removeMarkedAccount writes.
            getAccountManager().setUserData(account, "mark_to_remove", "remove_it");
        }

        @NonNull
        abstract AccountManagerFuture<B> createFuture();
    }

    /**
     * Gives a FutureTask the AccountManagerFuture interface. Results pass through unchanged, and
     * Java concurrency exceptions are mapped onto the checked exceptions that AccountManagerFuture
     * declares.
     */
    private static class BundleAccountManagerFuture<B> implements AccountManagerFuture<B> {
        private final FutureTask<B> task;

        public BundleAccountManagerFuture(FutureTask<B> future) {
            task = future;
        }

        @Override
        public B getResult() throws OperationCanceledException, IOException, AuthenticatorException {
            try {
                return task.get();
            } catch (CancellationException e) {
                throw new OperationCanceledException(e);
            } catch (ExecutionException e) {
                e.printStackTrace();
                // Unwraps ExecutionException, so an IOException thrown inside call() reaches the
                // caller as the cause of an AuthenticatorException.
                throw new AuthenticatorException(e.getCause());
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                throw new AuthenticatorException(e1);
            }
        }

        @Override
        public B getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
            try {
                return task.get(timeout, unit);
            } catch (CancellationException e) {
                throw new OperationCanceledException(e);
            } catch (ExecutionException e) {
                e.printStackTrace();
                throw new AuthenticatorException(e.getCause());
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                throw new AuthenticatorException(e1);
            } catch (TimeoutException e2) {
                e2.printStackTrace();
                // Example: getResult(6, SECONDS) on a task still running after 6 seconds throws
                // OperationCanceledException, while the task itself keeps running.
                throw new OperationCanceledException(e2);
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return task.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return task.isCancelled();
        }

        @Override
        public boolean isDone() {
            return task.isDone();
        }
    }

    @Override
    public AccountManagerFuture<Bundle> getAuthToken2(final Account account,
                                                     final String authTokenType,
                                                     final Bundle options,
                                                     final Activity activity,
                                                     final AccountManagerCallback<Bundle> callback,
                                                     final Handler handler) {
        // Read lock, no timeout. The request sent is updateCredentials, with the given Activity,
        // for the account that executeWithFallback supplies.
        return submitCallable(new LockingCall<Bundle>(0, rwLock.readLock()) {
            @Override
            @NonNull
            AccountManagerFuture<Bundle> startCall() {
                return executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Bundle>>() {
                    @Override
                    public AccountManagerFuture<Bundle> accept(Account account) {
                        return updateCredentials2(authTokenType, options, activity, callback, handler, account);
                    }

                    private AccountManagerFuture updateCredentials2(final String authTokenType, final Bundle options, final Activity activity, final AccountManagerCallback callback, final Handler handler, final Account account) {
                        return getAccountManager().updateCredentials(account, authTokenType, options, activity, callback, handler);
                    }
                });
            }
        });
    }

    @Override
    public AccountManagerFuture<Bundle> confirmCredentials(final Account account, final String authTokenType,
                                                          final Bundle options, final boolean notifyOnFailure,
                                                          final AccountManagerCallback<Bundle> callback,
                                                          final Handler handler) {
        // Read lock, no timeout. The request sent is the getAuthToken form with a notifyOnFailure
        // flag, for the account that executeWithFallback supplies.
        return submitCallable(new LockingCall<Bundle>(0, rwLock.readLock()) {
            @Override
            @NonNull
            AccountManagerFuture<Bundle> startCall() {
                return executeWithFallback(account, new AccountConsumer<AccountManagerFuture<Bundle>>() {
                    @Override
                    public AccountManagerFuture<Bundle> accept(Account account) {
                        return getAuthTokenWithFailureFlag(authTokenType, options, notifyOnFailure, callback, handler, account);
                    }

                    private AccountManagerFuture getAuthTokenWithFailureFlag(final String authTokenType, final Bundle options, final boolean notifyOnFailure, final AccountManagerCallback callback, final Handler handler, final Account account) {
                        return getAccountManager().getAuthToken(account, authTokenType, options, notifyOnFailure, callback, handler);
                    }
                });
            }
        });
    }

    /**
     * The base of the requests here. call() holds lock from startCall through the wait for the
     * platform result, and the finally block unlocks on every path. A timeoutMillis of 0 means an
     * unbounded wait; any other value bounds it in milliseconds.
     */
    abstract static class LockingCall<B> implements Callable<B> {
        private final int timeoutMillis;
        @NonNull
        private final Lock lock;

        protected LockingCall(int timeoutMillis, @NonNull Lock lock) {
            this.timeoutMillis = timeoutMillis;
            this.lock = lock;
        }

        @Override
        public B call() throws Exception {
            try {
                B result = null;
                AccountManagerFuture<B> innerFuture = null;
                try {
                    lock.lock();
                    innerFuture = startCall();
                    // Example: RemoveLockingCall passes 5000, so its wait is bounded at 5000 ms;
                    // the others here pass 0 and use the untimed getResult().
                    if (timeoutMillis == 0) {
                        result = innerFuture.getResult();
                    } else {
                        result = innerFuture.getResult(timeoutMillis, TimeUnit.MILLISECONDS);
                    }
                } catch (OperationCanceledException e) {
                    e.printStackTrace();
                    if (innerFuture != null) {
                        // Cancels the platform request with interruption and lets onCancel undo
                        // side effects before the exception is rethrown.
                        innerFuture.cancel(true);
                    }
                    onCancel();
                    throw e;
                } catch (IOException | AuthenticatorException e) {
                    e.printStackTrace();
                    throw e;
                }
                return result;
            } finally {
                lock.unlock();
            }
        }

        @NonNull
        abstract AccountManagerFuture<B> startCall();

        void onCancel() {
        }
    }

    private static class NameThreadFactory implements ThreadFactory  {
        /**
         * Guarded by the synchronized newThread, because the pool may create threads for several
         * submitting threads at once. Example: the first two threads are "AccountManagerWrapper
         * thread#0" and "#1".
         */
        private int threadCount;

        @Override
        public synchronized Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "AccountManagerWrapper thread#" + threadCount++);
        }
    }

}
