/*
 * Base for network commands that need a session. It holds a session id and hooks into
 * NetworkCommand's connection and URL preparation so that subclasses can set up the session and
 * append session params. Session failures thrown while a request runs are turned into statuses
 * rather than propagated. A bad sign token becomes NO_AUTH and any other bad session becomes
 * BAD_SESSION, each carrying the exception's NoAuthInfo. The auth command creator is built by the
 * subclass on first request and then reused.
 */
package ru.pelraro.network;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.io.IOException;

import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AuthorizedNetworkCommand", logLevel = Level.D)
public abstract class NetworkCommandWithSession<P, T> extends NetworkCommand<P, T> implements CommandWithAuthorization {

    private final Log log = Log.getLog(this);

    private String sessionId;
    protected AuthCommandCreator authCommandCreator;

    public NetworkCommandWithSession(final Context context, final P params, boolean attachDefaultConfig) {
        super(context, params, attachDefaultConfig);
    }

    @Override
    protected NetworkCommand.ExecutionResult executeRequestWithCheck(ExecutionResult executionResult, int attemptToLookup) {
        // The BadSignTokenException catch has to come before BadSessionException because it is a
        // subclass; in the other order the second catch would be unreachable and the class would
        // not compile.
        try {
            return super.executeRequestWithCheck(executionResult, attemptToLookup);
        } catch (BadSignTokenException e) {
            log.w("Invalid security token", e);
            // Uses the NoAuthInfo carried by the exception.
            executionResult.setStatus(new NetworkCommandStatus.NO_AUTH<T>(e.getNoAuthInfo()));
            // Returns the same result object it was given, now holding the failure status, so the
            // caller sees an ordinary result instead of an exception.
            return executionResult;
        } catch (BadSessionException e) {
            log.w("No session specified in the context of request", e);
            executionResult.setStatus(new NetworkCommandStatus.BAD_SESSION<T>(e.getNoAuthInfo()));
            return executionResult;
        }
    }

    @Override
    protected void onPrepareConnection(NetworkService networkService) throws BadSessionException, IOException {
        super.onPrepareConnection(networkService);
        // Session setup runs only after the base class has prepared the connection.
        prepareSession(networkService);
    }

    @Override
    protected void onPreparePlatformParams(Uri.Builder builder) {
        super.onPreparePlatformParams(builder);
        // Session params are appended after the base class's platform params.
        appendSessionParams(builder);
    }

    public AuthCommandCreator getAuthCommandCreator() {
        // Created on the first call and cached, so later calls return the same creator.
        if (authCommandCreator == null) {
            this.authCommandCreator = createAuthCommandCreator();
        }
        return authCommandCreator;
    }

    public NetworkCommandWithSession(Context applicationContext, P params, HostProvider hostProvider, boolean attachDefaultNetworkStuff) {
        super(applicationContext, params, hostProvider, attachDefaultNetworkStuff);
    }

    @CallSuper
    @Override
    public void authorize() {
        // Overrides must call super, as CallSuper requires, so that the filtered params provider
        // is still reset on authorization.
        resetFilteredParamsProvider();
    }

    @Override
    public NoAuthInfo getNoAuthInfo() {
        // Commands that have an auth API must override this; the default always throws.
        throw new UnsupportedOperationException("Cmd hasn't auth api implementation");
    }

    @NonNull
    protected abstract AuthCommandCreator createAuthCommandCreator();

    public String getSessionId() {
        return sessionId;
    }

    protected abstract void appendSessionParams(Uri.Builder builder);

    protected abstract void prepareSession(NetworkService networkService);

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Unchecked, so prepareSession and appendSessionParams can throw it without declaring it.
     * Every constructor stores the NoAuthInfo, which is marked non-null.
     */
    public static class BadSessionException extends RuntimeException {
        private static final long serialVersionUID = -3035311927929667680L;
        @NonNull
        private NoAuthInfo mNoAuthInfo;

        public BadSessionException(@NonNull NoAuthInfo noAuthInfo) {
            super();
            setNoAuthInfo(noAuthInfo);
        }

        public BadSessionException(String detailMessage, Throwable throwable, @NonNull NoAuthInfo noAuthInfo) {
            super(detailMessage, throwable);
            setNoAuthInfo(noAuthInfo);
        }

        public BadSessionException(String detailMessage, @NonNull NoAuthInfo noAuthInfo) {
            super(detailMessage);
            setNoAuthInfo(noAuthInfo);
        }

        public BadSessionException(Throwable throwable, @NonNull NoAuthInfo noAuthInfo) {
            super(throwable);
            setNoAuthInfo(noAuthInfo);
        }

        private void setNoAuthInfo(NoAuthInfo noAuthInfo) {
            this.mNoAuthInfo = noAuthInfo;
        }

        @NonNull
        public NoAuthInfo getNoAuthInfo() {
            return mNoAuthInfo;
        }
    }

    /**
     * Final marker for a bad signature token; executeRequestWithCheck maps it to NO_AUTH instead
     * of BAD_SESSION.
     */
    public static final class BadSignTokenException extends BadSessionException {
        private static final long serialVersionUID = 6050969192085384354L;

        public BadSignTokenException(@NonNull NoAuthInfo noAuthInfo) {
            super(noAuthInfo);
        }

        public BadSignTokenException(String detailMessage, Throwable throwable, @NonNull NoAuthInfo noAuthInfo) {
            super(detailMessage, throwable, noAuthInfo);
        }

        public BadSignTokenException(String detailMessage, @NonNull NoAuthInfo noAuthInfo) {
            super(detailMessage, noAuthInfo);
        }

        public BadSignTokenException(Throwable throwable, @NonNull NoAuthInfo noAuthInfo) {
            super(throwable, noAuthInfo);
        }
    }
}
