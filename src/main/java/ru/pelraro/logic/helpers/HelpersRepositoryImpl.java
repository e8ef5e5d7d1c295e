/*
 * Serves helpers per account from an in-memory HelpersHolder that is filled from disk when the
 * repository is built and is keyed by the profile login. A server load replaces the account's
 * helpers, schedules a disk write and tells listeners about each received index. An update changes
 * the holder first and notifies listeners at once. For a non-local transaction it also sends a
 * save, whose reply is stored and reported to an optional UpdateOperationListener. Both server
 * commands are observed on the main thread, and neither public entry point does anything unless
 * MailFeature.httpOnlyThree is enabled.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "HelpersRepository")
public class HelpersRepositoryImpl implements HelpersRepository {

    private final SynchronizedLocalHelperStorage localStorage;
    private final ServerHelpersStorage serverStorage;
    private final ExecutorSelector executorSelector;
    private final HelpersHolder helpersHolder;

    /**
     * Listeners per helper index; a list may hold the same listener twice, and each entry is
     * called once per notification.
     */
    private final SparseArray<List<HelperUpdateListener>> listenersByIndex = new SparseArray<>();

    private final Log log = Log.getLog(HelpersRepositoryImpl.class);

    public HelpersRepositoryImpl(ExecutorSelector executorSelector, LocalHelpersStorage helpersStorage, ServerHelpersStorage serverStorage) {
        this.serverStorage = serverStorage;
        this.localStorage = new SynchronizedLocalHelperStorage(executorSelector, helpersStorage);
        this.executorSelector = executorSelector;
        // Reads the file synchronously on the constructing thread; loadHolder never yields null
        // because a failed read becomes an empty map.
        helpersHolder = localStorage.loadHolder();
    }

    /**
     * Does nothing when no listener was ever added for the index.
     */
    private void notifyLoaded(MailboxContext mailboxContext, int index, Helper helper) {
        log.d("Notify listeners about loaded helper: index=" + index);
        List<HelperUpdateListener> currentListeners = listenersByIndex.get(index);

        if (currentListeners != null) {
            for (HelperUpdateListener listener : currentListeners) {
                listener.onHelperLoaded(mailboxContext, helper);
            }
        }
    }

    private void notifyUpdated(MailboxContext mailboxContext, int index, Helper helper) {
        log.d("Notify listeners about updated helper: index=" + index);
        List<HelperUpdateListener> currentListeners = listenersByIndex.get(index);

        if (currentListeners != null) {
            for (HelperUpdateListener listener : currentListeners) {
                listener.onHelperChanged(mailboxContext, helper);
            }
        }
    }

    /**
     * List.remove drops only the first matching entry, leaves an emptied list in the array, and
     * ignores unknown listeners or indices.
     */
    @Override
    public void removeListener(int index, HelperUpdateListener listener) {
        List<HelperUpdateListener> currentListeners = listenersByIndex.get(index);

        if (currentListeners != null) {
            currentListeners.remove(listener);
        }
    }

    @Override
    public void loadHelpers(MailboxContext mailboxContext) {
        // With the feature off no request is made and no listener is ever called.
        boolean isHelpersSupported = mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThree);
        log.d("Request sync... Feature is supported: " + isHelpersSupported);

        if (isHelpersSupported) {
            serverStorage.createLoadCommand(mailboxContext)
                    .execute(executorSelector)
                    .observe(Schedulers.mainThread(), new LoadHelpersObserver(mailboxContext));
        }
    }

    @Override
    public void addListener(int index, HelperUpdateListener listener) {
        List<HelperUpdateListener> currentListeners = listenersByIndex.get(index);

        // The list for an index is created on first use and kept afterwards.
        if (currentListeners == null) {
            currentListeners = new ArrayList<>();
            listenersByIndex.put(index, currentListeners);
        }
        currentListeners.add(listener);
    }

    @Override
    public void updateHelperWithListener(MailboxContext mailboxContext,
                                         HelperUpdateTransaction transaction, UpdateOperationListener listener) {
        boolean isHelpersSupported = mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThree);
        log.d("Updating helper... Feature is supported: " + isHelpersSupported);

        if (isHelpersSupported) {
            String login = mailboxContext.getProfile().getLogin();
            // The holder is changed before any server call, so getHelper already returns the new
            // value; nothing here writes the holder to disk, which only happens when a server
            // reply or load is stored.
            Helper helper = helpersHolder.updateHelper(login, transaction);

            // Local-only transactions are not sent to the server
            if (!transaction.isLocalOnly()) {
                // The result is observed on the main thread, where the listeners show their messages.
                serverStorage.createSaveCommand(mailboxContext, transaction)
                        .execute(executorSelector)
                        .observe(Schedulers.mainThread(), new UpdateHelpersObserver(login, listener));
            }

            // Index listeners get the local result right away, before the server answers; a later
            // failure only reaches the UpdateOperationListener and does not undo the holder
            // change.
            notifyUpdated(mailboxContext, transaction.getIndex(), helper);

            // Local-only updates have no server round trip, so success is reported synchronously
            // here; other updates report from UpdateHelpersObserver.
            if (transaction.isLocalOnly() && listener != null) {
                listener.onSuccess();
            }
        }
    }

    public static HelpersRepository from(Context context) {
        return Locator.from(context)
                .locate(HelpersRepository.class);
    }

    @Override
    public Helper getHelper(MailboxContext mailboxContext, int index) {
        return helpersHolder.getHelper(mailboxContext.getProfile().getLogin(), index);
    }

    @Override
    public void updateHelper(MailboxContext mailboxContext, HelperUpdateTransaction transaction) {
        // A null listener is allowed: every callback site checks for it.
        updateHelperWithListener(mailboxContext, transaction, null);
    }

    /**
     * Only onDone is overridden, so a load whose status is not CommandStatus.OK leaves the holder
     * and listeners untouched.
     */
    private class LoadHelpersObserver extends SuccessObserver<Object> {

        private final MailboxContext context;

        private LoadHelpersObserver(MailboxContext context) {
            this.context = context;
        }

        @Override
        public void onDone(Object object) {

            if (object instanceof CommandStatus.OK) {
                // Unchecked cast: the load command's OK data is taken to be a list of DTOHelper.
                storeAndNotify((List<DTOHelper>) ((CommandStatus.OK) object).getData());
            }
        }

        private void storeAndNotify(List<DTOHelper> dtoList) {
            SparseArray<Helper> helpers = HelperSerializer.fromDtoList(dtoList);

            helpersHolder.putHelpers(context.getProfile().getLogin(), helpers);
            // The holder object itself is handed over, so the disk write serializes whatever it
            // contains when the background task runs.
            localStorage.saveHolderAsync(helpersHolder);

            // Only indices present in the reply are announced, through onHelperLoaded rather than
            // onHelperChanged.
            for (int i = 0; i < helpers.size(); i++) {
                int index = helpers.keyAt(i);
                notifyLoaded(context, index, helpers.get(index));
            }
        }
    }

    /**
     * Every outcome other than an OK status, including cancellation and errors, ends in onError
     * for the operation listener.
     */
    private class UpdateHelpersObserver implements ObservableFuture.Observer<Object> {
        private final UpdateOperationListener listener;
        private final String login;

        @Override
        public void onDone(Object data) {
            if (data instanceof CommandStatus.OK) {
                DTOHelper helper = (DTOHelper) ((CommandStatus.OK) data).getData();
                saveLoadedHelper(helper);
            } else {
                notifyFailed();
            }
        }

        @Override
        public void onCancelled() {
            notifyFailed();
        }

        @Override
        public void onError(Exception e) {
            notifyFailed();
        }

        private void saveLoadedHelper(DTOHelper helper) {
            // The entry is stored under the id from the server's DTO, replacing what updateHelper
            // put there; index listeners are not told again.
            int index = helper.getHelperId();

            helpersHolder.putHelper(login, index, HelperSerializer.fromDto(helper));
            localStorage.saveHolderAsync(helpersHolder);

            if (listener != null) {
                listener.onSuccess();
            }
        }

        private void notifyFailed() {
            if (listener != null) {
                listener.onError();
            }
        }

        private UpdateHelpersObserver(String login, UpdateOperationListener listener) {
            this.listener = listener;
            this.login = login;
        }
    }
}
