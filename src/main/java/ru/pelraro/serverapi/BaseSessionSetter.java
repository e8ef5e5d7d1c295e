package ru.pelraro.serverapi;

import android.content.Context;

import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.SessionSetter;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.LogFilter;

/**
 * Base of the ways a request carries its session: in the URL (appendSessionParams) and in the
 * prepared network service (prepareSession).
 */
public abstract class BaseSessionSetter implements SessionSetter {

    private final Context context;
    private final SessionKeeper sessionKeeper;
    private final AccountManagerSettings accountManagerSettings;

    protected BaseSessionSetter(Context context, SessionKeeper sessionKeeper, AccountManagerSettings accountManagerSettings) {
        this.context = context;
        this.sessionKeeper = sessionKeeper;
        this.accountManagerSettings = accountManagerSettings;
    }

    public abstract void prepareSession(NetworkService networkService) throws NetworkCommandWithSession.BadSessionException;

    @Override
    public void setSession(NetworkService networkService) throws NetworkCommandWithSession.BadSessionException {
        prepareSession(networkService);
    }

    /**
     * Hook for sessions that have to set the service up before requests run.
     */
    protected void prepareService(NetworkService networkService) {
    }

    /**
     * Filter that hides session values in logged URLs.
     */
    protected LogFilter createLogFilter() {
        return new LogFilter();
    }

    protected Context getContext() {
        return context;
    }

    protected SessionKeeper getSessionKeeper() {
        return sessionKeeper;
    }

    protected AccountManagerSettings getAccountManagerSettings() {
        return accountManagerSettings;
    }
}
