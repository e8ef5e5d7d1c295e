/*
 * Runs an HTTP request through a NetworkService obtained from the Locator and turns the reply into
 * a CommandStatus, retrying when an attempt fails with an I/O error. onExecute calls
 * executeRequestWithCheck repeatedly until shouldRetry says stop. Each attempt first runs
 * setUpConnection, which resolves the host provider, builds the URL from UrlPath segments and GET
 * params, then applies headers, timeouts and an optional POST body. performConnect then tags the
 * request, reports sent traffic and reads the status and body into a Response. processResponse
 * passes that Response to a ServerApi-made ResponseProcessor, whose delegate calls back into this
 * command, for example onPostExecuteRequest for OK data. mStatusCode keeps only the first code
 * that replaces its -100 start value, and mHostProvider is filled lazily before URL building reads
 * it.
 */
package ru.pelraro.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.CancelableCommand;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CommandWithExecutionInfo;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.request.FilteredParamsProvider;
import ru.pelraro.network.request.NecessaryParamsProvider;
import ru.pelraro.network.request.RequestTag;
import ru.pelraro.network.requestbody.ParamsRequestBody;
import ru.pelraro.network.requestbody.RequestBody;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.log.LogFilter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.streams.GzipStatisticalInputStream;
import ru.pelraro.utils.streams.StatisticalInputStream;
import ru.pelraro.utils.streams.StatisticalInputStreamImpl;
import ru.pelraro.utils.streams.StatisticalOutputStream;
import ru.pelraro.utils.streams.StringUtils;

/**
 * Base http request command - make get, post request to server API and process response. <P> <T>
 * <pre>
 * Public parts API (from {@link CommandWithExecutionInfo}):
 * statusOK() - check, was request has been successfully completed and processed or not
 * getResult() - get result of an execution - either OK data or error
 * isAlreadyDone() - check, was request has been called ot not
 * </pre>
 */
@LogConfig(logTag = "NetworkCommand", logLevel = Level.D)
public abstract class NetworkCommand<P, T> extends CommandWithExecutionInfo<P, CommandStatus<?>> implements CancelableCommand, OutputStreamWrapper {

    /**
     * Marks a UrlPath placeholder: a segment such as "{id}" is replaced by the value of the param
     * named id, which getUrlPathParam looks up.
     */
    public static final String URL_PATH_PARAM_PREFIX = "{";

    public static final String URL_PATH_PARAM_SUFFIX = "}";

    public static final String PARAM_HEADER_USER_AGENT = "User-Agent";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private static final String CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded";

    /**
     * getErrorResponse maps this code to ERROR_RETRY_LIMIT_EXCEEDED instead of a plain ERROR
     * carrying the code.
     */
    private static final int STATUS_CODE_TIMEOUT = -1;

    /**
     * Connect timeout in milliseconds, set in onPrepareConnection before every attempt.
     */
    private static final int PARAM_CONNECT_TIMEOUT = 20000;

    /**
     * Read timeout in milliseconds, set together with the connect timeout on every attempt.
     */
    private static final int PARAM_READ_TIMEOUT = 30000;

    /**
     * processInput reads the body only for these status codes; for any other code the Response
     * gets an empty body and zero received body bytes.
     */
    private static final Set<Integer> STATUS_CODES_WITH_DATA_PROCESS = getStatusCodesWithDataProcess();

    private final Log mLog = Log.getLog(this);

    private final NetworkService mNetworkService;

    private final Context mContext;

    /**
     * The annotation declares a User-Agent header-add read through getUserAgent, and
     * provideAddHeaders parses annotations on this command; the field is null until
     * getHostProvider fills it unless a constructor supplied it.
     */
    @Param(method = HttpMethod.HEADER_ADD, name = PARAM_HEADER_USER_AGENT, getterName = "getUserAgent", useGetter = true)
    private HostProvider mHostProvider;

    /**
     * Starts at -100, meaning no response yet; processInput and executeRequest use compareAndSet,
     * so only the first code that replaces -100 is kept, and isAlreadyDone counts both -100 and -2
     * as not done.
     */
    private final AtomicInteger mStatusCode = new AtomicInteger(-100);

    protected final RequestDurationAnalytics mRequestDurationAnalytics;

    /**
     * URL built by the latest setUpConnection; it is also reused in the EOF log message after
     * password masking and token filtering.
     */
    private String mUrl;

    /**
     * Set by wrapOutputStream when a body is sent, so notifyOnTrafficSent can add the counted body
     * bytes to the header bytes; it stays null for requests without a body.
     */
    private StatisticalOutputStream mStatisticalOutputStream;

    private final LogFilter mLogFilter;

    /**
     * Default answer of needMigrateToPost; when true, GET params are filtered and moved into a
     * form-encoded POST body.
     */
    private final boolean mUsePostParams;

    /**
     * Cached by getFilteredParamsProvider; resetFilteredParamsProvider clears it so the next use
     * rebuilds it from the current params.
     */
    private FilteredParamsProvider mFilteredParamsProvider;

    public NetworkCommand(Context context, P params) {
        this(context, params, null, false);
    }

    public NetworkCommand(Context context, P params, boolean usePostParams) {
        this(context, params, null, usePostParams);
    }

    public NetworkCommand(Context context, P params, HostProvider hostProvider) {
        this(context, params, hostProvider, false);
    }

    /**
     * Every other constructor delegates here, and a null hostProvider is resolved later by
     * getHostProvider. prepareTokenFilter is called from this constructor, so an override runs
     * before the subclass's own field initialisers have run.
     */
    public NetworkCommand(Context context, P params, HostProvider hostProvider, boolean usePostParams) {
        super(params);
        mNetworkService = Locator.from(context).locate(NetworkServiceFactory.class).createService();
        mRequestDurationAnalytics = Locator.from(context).locate(RequestDurationAnalytics.class);
        mHostProvider = hostProvider;
        mContext = context;
        mLogFilter = prepareTokenFilter();
        mUsePostParams = usePostParams;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // One ExecutionResult is shared by all attempts: it keeps the first IOException, while
        // each attempt that obtains a status overwrites the status.
        ExecutionResult result = new ExecutionResult();
        int attemptCount = 0;
        // The do-while guarantees one attempt; with the default limit of 3 and an IOException each
        // time, attempts 1, 2 and 3 run, and shouldRetry(3, null) ends the loop.
        do {
            attemptCount++;
            executeRequestWithCheck(result, attemptCount);
        }while (shouldRetry(attemptCount, result.getStatus()));

        // A status means an attempt got a response or was cancelled; control falls through only
        // when every attempt ended in a stored IOException.
        if (result.getStatus() != null){
            return result.getStatus();
        }

        // Here at least one IOException was stored, so the exception is non-null; the attempt
        // count and the normalised exception go to the logger params.
        mLog.e("Error while sending request to the server", result.getException());
        saveTryCountForLogger(attemptCount);
        saveExceptionForLogger(result.getException());
        return new NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED(result.getException());
    }

    /**
     * Hook that receives each attempt's duration in milliseconds, before the duration is passed to
     * RequestDurationAnalytics.
     */
    protected void onRequestTimeReceived(long requestTime) {
        //no op
    }

    /**
     * Outcome holder carried across retry attempts by onExecute and executeRequestWithCheck.
     */
    protected static class ExecutionResult {
        private IOException exception = null;
        private CommandStatus<?> status = null;

        /**
         * Keeps only the first exception, so the final error reports the first failure, not the
         * last.
         */
        public void setException(IOException exception) {
            if (this.exception == null) {
                this.exception = exception;
            }
        }

        public IOException getException() {
            return exception;
        }

        public CommandStatus<?> getStatus() {
            return status;
        }

        public void setStatus(CommandStatus<?> status) {
            this.status = status;
        }
    }

    /*
     * Declaration block
     */
    protected abstract ServerApi getServerApi();

    /**
     * Returning null makes processResponse ask the ServerApi to create a delegate for this
     * command.
     */
    protected NetworkCommandBaseDelegate getCustomDelegate() {
        return null;
    }

    /**
     * Attempt limit checked by shouldRetry; returning 1 means a failed attempt is never repeated.
     */
    protected int getMaxAttemptCount() {
        return 3;
    }

    /*
     * Logger block
     */
    @Override
    public synchronized void setResult(CommandStatus<?> result) {
        // Besides storing the result, records its simple class name under "result" in the logger
        // params; a null result is stored without that entry.
        super.setResult(result);
        if (result != null) {
            addLoggerParam("result", result.getClass().getSimpleName());
        }
    }

    protected void addLoggerParam(String key, String value) {
        getParamsForLogger().put(key, value);
    }

    private void saveTryCountForLogger(int attemptCount) {
        addLoggerParam("attemptCount", String.valueOf(attemptCount));
    }

    /**
     * The message is normalised before logging: it is trimmed, runs of whitespace become
     * underscores, IDENTIFIER_PATTERN matches become "[identifier]", and the result is cut to 30
     * characters, e.g. "  connect  timed out " becomes "connect_timed_out".
     */
    private void saveExceptionForLogger(Exception exception) {
        addLoggerParam("exceptionType", exception.getClass().getName());
        String message = exception.getMessage();
        if (message != null) {
            message = message.trim().replaceAll("\\s+", "_");
            message = NetworkConstants.IDENTIFIER_PATTERN.matcher(message).replaceAll("[identifier]");
            addLoggerParam("exceptionMessage", message.length() > 30 ? message.substring(0, 30) : message);
        }
    }

    public boolean hasData() {
        CommandStatus status = getResult();
        return status.hasData();
    }

    /**
     * Throws IllegalStateException unless the stored result is CommandStatus.OK; the cast is
     * unchecked, so the data type depends on onResponseOk having wrapped a T.
     */
    public T getOkData() {
        if (!statusOK()) {
            throw new IllegalStateException("you try to get result not for OK status !");
        }
        return ((CommandStatus.OK<T>) getResult()).getData();
    }

    /**
     * instanceof is false for null, so a command without a result reports not OK.
     */
    public static boolean statusOK(Object result) {
        return result instanceof CommandStatus.OK;
    }

    public boolean statusOK() {
        return statusOK(getResult());
    }

    public T getOkData(CommandStatus<?> status) {
        if (!statusOK(status)) {
            throw new IllegalStateException("you try to get result not for OK status !");
        }
        return ((CommandStatus.OK<T>) status).getData();
    }

    public static boolean statusNotModified(Object result) {
        return result instanceof CommandStatus.NOT_MODIFIED;
    }

    public static boolean statusRedirect(Object result) {
        return result instanceof NetworkCommandStatus.REDIRECT;
    }

    /**
     * True for 300, 301, 302, 303, 304, 305 and 307; every comparison is evaluated because the
     * non-short-circuit | operator is used.
     */
    public boolean isRedirect(int code) {
        return code == 307
                | code == HttpURLConnection.HTTP_MOVED_PERM
                | code == HttpURLConnection.HTTP_MOVED_TEMP
                | code == HttpURLConnection.HTTP_MULT_CHOICE
                | code == HttpURLConnection.HTTP_NOT_MODIFIED
                | code == HttpURLConnection.HTTP_SEE_OTHER
                | code == HttpURLConnection.HTTP_NOT_MODIFIED
                | code == HttpURLConnection.HTTP_USE_PROXY;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Resolution order is the constructor value, then a PreferenceHostProvider built from the
     * class's HostProviderAnnotation, then the ServerApi default; whichever is found is cached in
     * mHostProvider.
     */
    @NonNull
    protected HostProvider getHostProvider() {
        if (mHostProvider == null) {
            mHostProvider = getHostProviderFromMeta();
            if (mHostProvider == null) {
                mHostProvider = getServerApi().createHostProvider(mContext);
            }
        }

        return mHostProvider;
    }

    @Nullable
    private HostProvider getHostProviderFromMeta() {
        HostProviderAnnotation annotation = getClass().getAnnotation(HostProviderAnnotation.class);
        if (annotation != null) {
            return createHostProvider(annotation);
        } else {
            return null;
        }
    }

    /**
     * Overridable factory; the base version throws IllegalArgumentException for a null annotation,
     * although getHostProviderFromMeta passes only a non-null one.
     */
    protected HostProvider createHostProvider(HostProviderAnnotation annotation) {
        if (annotation != null) {
            return new PreferenceHostProvider(getContext(), annotation);
        } else {
            throw new IllegalArgumentException("Cmd " + getClass().getCanonicalName() + ", " +
                    "HostProviderAnnotation undefined, please, add HostProviderAnnotation for your cmd");
        }
    }

    /**
     * Authority (host and optional port) of the host provider's base URL, used as the host part of
     * the RequestTag.
     */
    @Nullable
    protected String getHostTag() {
        return getHostProvider().getUrlBuilder().build().getAuthority();
    }

    /**
     * A non-empty tag makes performConnect skip the dynamic-path warning.
     */
    @Nullable
    protected String getTag() {
        return null;
    }

    @Nullable
    protected NetworkTrafficListener getTrafficListener() {
        return null;
    }

    @Override
    public boolean isAlreadyDone() {
        // Any code from a real response, or the -1 timeout code, counts as done; only the initial
        // value and the malformed-URL value do not.
        int statusCode = mStatusCode.get();
        return statusCode != -100
                && statusCode != -2;
    }

    protected int getStatusCode() {
        return mStatusCode.get();
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Every network command runs on the executor registered under "NETWORK".
        return selector.getExecutor("NETWORK");
    }

    public NoAuthInfo getNoAuthInfo() {
        // The default delegate's onUnauthorized calls this, so a command whose responses reach
        // that path must override it or the exception propagates.
        throw new UnsupportedOperationException("Cmd hasn't auth api implementation");
    }

    /*
     * Network work block: URL, headers, parameters, timeouts and etc
     */

    protected List<String> getAllowedGetParams() {
        // GET param names passed to NecessaryParamsProvider as allowed when params migrate to
        // POST.
        return Collections.emptyList();
    }

    /**
     * Builds the URL from the host base, UrlPath segments, GET params and onPrepareUrl. It reads
     * mHostProvider directly, so it must run after getHostProvider has set that field, as
     * setUpConnection arranges.
     */
    public final String onCreateUrl() {
        final Uri.Builder urlBuilder = appendUrlPath(mHostProvider.getUrlBuilder());
        appendGetParameters(urlBuilder);

        Uri uri = onPrepareUrl(urlBuilder);
        Uri.Builder finishedBuilder = uri.buildUpon();
        // In POST mode this URL is neither signed nor given platform params here;
        // getFilteredParamsProvider applies platform params to its own base URL instead.
        if (needMigrateToPost()) {
            if (prepareUrlMigrateToPost()) {
                getFilteredParamsProvider().applyFilter(finishedBuilder, getLogin());
            }
        } else {
            if (needPlatformParams()) {
                onPreparePlatformParams(finishedBuilder);
            }

            // Signing comes after platform params, so the UriSignCreator sees the complete query.
            mHostProvider.sign(finishedBuilder, new UriSignCreator(finishedBuilder.build()));
        }
        return finishedBuilder.build().toString();
    }

    protected final void resetFilteredParamsProvider() {
        mFilteredParamsProvider = null;
    }

    protected String getLogin() {
        return null;
    }

    /**
     * Looks up a placeholder value in the params object first and then in this command, so the
     * first name match wins; an unknown name throws IllegalArgumentException.
     */
    private String getUrlPathParam(final String paramName) {
        List<NameValuePair> list = new ArrayList<>();
        list.addAll(HttpMethod.parseUrlPathParams(getParams()));
        list.addAll(HttpMethod.parseUrlPathParams(this));
        for (NameValuePair e : list) {
            if (e.getName().equals(paramName)) {
                return e.getValue();
            }
        }

        throw new IllegalArgumentException("Can't find param with name " + paramName);
    }

    /**
     * Segments are appended in annotation order, and empty results are skipped, e.g. {"api",
     * "{ver}", "mail"} with an empty ver yields /api/mail.
     */
    private Uri.Builder appendUrlPath(Uri.Builder builder) {
        UrlPath annotation = getClass().getAnnotation(UrlPath.class);
        if (annotation != null && annotation.pathSegments() != null) {
            String[] urlPath = annotation.pathSegments();
            for (String pathSegment : urlPath) {
                pathSegment = getSegmentValue(pathSegment);
                if (!TextUtils.isEmpty(pathSegment)) {
                    builder.appendPath(pathSegment);
                }
            }
        }
        return builder;
    }

    /**
     * Only a segment that both starts with "{" and ends with "}" is a placeholder: "{id}" gives
     * the name id, while "x{id}" stays literal.
     */
    private String getSegmentValue(String pathSegment) {
        if (pathSegment.startsWith(URL_PATH_PARAM_PREFIX) && pathSegment.endsWith(URL_PATH_PARAM_SUFFIX)) {
            String paramName = pathSegment.substring(1, pathSegment.length() - 1);
            pathSegment = getUrlPathParam(paramName);
        }
        return pathSegment;
    }

    private Uri.Builder appendGetParameters(Uri.Builder urlBuilder) {
        List<NameValuePair> params = provideGetParams();
        for (NameValuePair param : params) {
            urlBuilder.appendQueryParameter(param.getName(), param.getValue());
        }

        return urlBuilder;
    }

    @NonNull
    protected final List<NameValuePair> provideGetParams() {
        List<NameValuePair> getParams = null;
        if (needMigrateToPost()) {
                getParams = getFilteredParamsProvider().getParams(getLogin());
        } else {
                getParams = HttpMethod.parseGetParams(getParams());
        }
        return getParams;
    }

    /**
     * Built once until reset. In POST mode the provider receives all parsed GET params, the
     * allowed names, and a base URL containing only the path, optional onPrepareUrl changes and
     * platform params; provideGetParams, providePostParams and onCreateUrl then read from it.
     */
    private FilteredParamsProvider getFilteredParamsProvider() {
        if (mFilteredParamsProvider == null) {
            if (needMigrateToPost()) {
                List<NameValuePair> getParams = HttpMethod.parseGetParams(getParams());
                Uri.Builder builder = appendUrlPath(mHostProvider.getUrlBuilder());
                final Uri urlForAuthParams = prepareUrlMigrateToPost() ? onPrepareUrl(builder) : builder.build();
                Uri.Builder uriBuilder = urlForAuthParams.buildUpon();
                if (needPlatformParams()) {
                    onPreparePlatformParams(uriBuilder);
                }
                mFilteredParamsProvider = new NecessaryParamsProvider(getParams, uriBuilder.build(), getAllowedGetParams());
            } else {
                // Outside POST mode an empty provider is cached so later calls do not rebuild it.
                mFilteredParamsProvider = new NecessaryParamsProvider(Collections.<NameValuePair>emptyList());
            }
        }
        return mFilteredParamsProvider;
    }

    protected boolean needPlatformParams() {
        return true;
    }

    protected void onPreparePlatformParams(Uri.Builder builder) {
        mHostProvider.getPlatformSpecificParams(builder);
    }

    @NonNull
    protected Uri onPrepareUrl(Uri.Builder builder) {
        return builder.build();
    }

    protected boolean needMigrateToPost() {
        // Overriding this switches URL building, the Content-Type header and the POST body
        // together, since each of them checks it.
        return mUsePostParams;
    }

    protected boolean prepareUrlMigrateToPost() {
        return false;
    }

    protected LogFilter prepareTokenFilter() {
        // Called from the constructor, so an override must not rely on subclass fields.
        return new LogFilter();
    }

    protected String filterTokenString(String url) {
        // Applied to every URL, header line and response dump before logging.
        return mLogFilter.filter(url);
    }

    /**
     * Open url connection, add headers and parameters, and connect. This method also reads the
     * response.
     *
     * @return - raw response
     * @throws java.io.IOException
     */
    protected Response executeRequest() throws IOException {
        // A MalformedURLException yields a Response carrying -2 (when no code is set yet) and an
        // empty body; because it is returned, not thrown, it is processed and never retried. The
        // finally block disconnects after every attempt, failed or not.
        try {
            setUpConnection();
            return performConnect();
        } catch (MalformedURLException e) {
            mLog.e("Url encoding error", e);
            mStatusCode.compareAndSet(-100, -2);
            return new Response(mStatusCode.get(), new byte[0], e);
        } finally {
            mLog.d("Disconnected");
            mNetworkService.disconnect();
        }
    }

    protected ExecutionResult executeRequestWithCheck(ExecutionResult result, int attemptCount) {
            try {
                // nanoTime is converted to milliseconds, e.g. 1,500,000,000 ns gives 1500 ms, and
                // the duration is tracked before cancellation is checked.
                long startTime = System.nanoTime();
                Response response = executeRequest();
                long requestTime = (System.nanoTime() - startTime) / 1000 / 1000;
                onRequestTimeReceived(requestTime);
                mRequestDurationAnalytics.trackRequestDuration(requestTime, getLoggerParamName());
                // A cancellation noticed after the response arrives still sets a status,
                // CANCELLED, which stops retries.
                if (!isCancelled()) {
                    CommandStatus status = processResponse(response);
                    if (status == null) {
                        // A null status would leave the result empty, so it is rejected with
                        // IllegalStateException instead of looking like an I/O failure.
                        throw new IllegalStateException("processResponse() must return CommandStatus<?> NOT NULL!");
                    }
                    result.setStatus(status);
                } else {
                    mLog.w("Command is cancelled. Response will not be processed.");
                    result.setStatus(new CommandStatus.CANCELLED());
                }
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException is a subclass of InterruptedIOException, so this catch
                // must stay first or timeouts would become cancellations instead of retryable
                // failures.
                mLog.w("SocketTimeoutException while requesting server: " + attemptCount + " attempt", e);
                result.setException(e);
            } catch (InterruptedIOException e) {
                mLog.w("Network command was interrupted while requesting server", e);
                // Interruption is treated as cancellation, and the interrupt flag is set again so
                // code higher up still sees it.
                result.setStatus(new CommandStatus.CANCELLED());
                Thread.currentThread().interrupt();
            } catch (IOException e) {
                mLog.w("IOException while requesting server: " + attemptCount + " attempt", e);
                result.setException(e);
            }
        return result;
    }

    protected boolean shouldRetry(int attemptCount, CommandStatus<?> status) {
        // Retries only while no status has been set, the command is not cancelled and the attempt
        // count is under getMaxAttemptCount.
        return status == null && !isCancelled() && attemptCount < getMaxAttemptCount();
    }

    protected boolean isStringResponse() {
        // When false, logResponse reports a binary response and does not decode the body to text.
        return true;
    }

    private Response performConnect() throws IOException {
        // Request headers are read before the tag and traffic report; bytes reported as sent are
        // these headers plus any body bytes counted by the wrapped output stream.
        Map<String, List<String>> requestHeaders = getNetworkService().getRequestProperties();
        RequestTag requestTag = new RequestTag(getTag(), getHostTag(), getPathTag());
        // Without an explicit tag the request is tagged by path, so a dynamic placeholder path
        // gets a warning.
        if (StringUtils.isEmpty(requestTag.getTag())) {
            checkDynamicPath(requestTag.getPath());
        }
        mNetworkService.setTag(requestTag);
        mLog.v("Connected");
        notifyOnTrafficSent(requestHeaders);
        return processInput();
    }

    @NonNull
    protected String getPathTag() {
        return getUrlPathFromAnnotation();
    }

    private void checkDynamicPath(@Nullable String pathTag) {
        // getPathTag returns the raw annotation segments joined by underscores, so a placeholder
        // such as "{id}" appears literally and needs a custom tag.
        if (StringUtils.isEmpty(pathTag)) {
            return;
        }
        if (pathTag.contains("{")) {
            String message = "You should override getPathTag() or getTag() for "
                    + getClass().getSimpleName()
                    + " with dynamic url path";
            mLog.w(message);
        }
    }

    /**
     * Create instance of input stream, read data from this stream to byte array and wrap it into
     * a response.
     *
     * @return - raw response
     * @throws IOException
     */
    private Response processInput() throws IOException {
        // The code is stored only if mStatusCode still holds -100 and is logged as httpStatusCode.
        int status = mNetworkService.getResponseCode();
        mStatusCode.compareAndSet(-100, status);
        addLoggerParam("httpStatusCode", String.valueOf(status));
        byte[] data;
        if (STATUS_CODES_WITH_DATA_PROCESS.contains(status)) {
            StatisticalInputStream inputStream = null;
            try {
                inputStream = getInputStream();
                data = getResponseData(inputStream);
                // Received traffic is the stream's count plus the response header bytes.
                notifyOnTrafficReceived(inputStream.getCount());
            } finally {
                // Close failures are only logged, so they cannot hide the data already read or an
                // exception from the read.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        mLog.e("Exception while closing input stream", e);
                    }
                }
            }
        } else {
            data = new byte[0];
            notifyOnTrafficReceived(0);
        }
        return new Response(status, data, null);
    }

    private StatisticalInputStream getInputStream() throws IOException {
        // A Content-Encoding of "gzip", matched case-insensitively, gets a gzip stream; any other
        // encoding is read as is.
        String enc = mNetworkService.getContentEncoding();

        if ("gzip".equalsIgnoreCase(enc)) {
            return new GzipStatisticalInputStream(mNetworkService.getInputStream());
        }
        return new StatisticalInputStreamImpl(mNetworkService.getInputStream());
    }

    protected byte[] getResponseData(InputStream inputStream) throws IOException {
        // An EOFException is logged with the URL filtered and its password masked, then rethrown;
        // as an IOException it makes the attempt fail and possibly retry.
        byte[] result;
        try {
            result = readByParts(inputStream);
        } catch (EOFException e) {
            mLog.e("EOFException occurs while reading response on request '" + trimPassword(filterTokenString(mUrl)) + "'", e);
            throw e;
        }
        return result;
    }

    /**
     * Reads chunks of up to 4048 bytes until the stream returns -1; if the command is cancelled
     * meanwhile the loop stops and returns the bytes read so far.
     */
    private byte[] readByParts(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        int buffSize = 4048, bytesRead = 0;
        byte[] buffer = new byte[buffSize];

        while (!isCancelled() && bytesRead != -1) {
            bytesRead = inputStream.read(buffer, 0, buffSize);

            if (bytesRead > 0) {
                dos.write(buffer, 0, bytesRead);
            }
        }

        return baos.toByteArray();
    }

    protected ResponseProcessor getResponseProcessor(Response response, ServerApi serverApi, NetworkCommandBaseDelegate delegate) {
        // Hook for supplying a different processor; the default asks the ServerApi.
        return serverApi.createProcessor(response, delegate);
    }

    /**
     * Parse response if OK, called only for positive requests to server. Should convert response to
     * data. On error should be thrown {@link ru.pelraro.network.NetworkCommand.PostExecuteException}.
     * Example of showing dialog from procession:
     * #<pre>
     * <code>
     *   if (result.optInt("status") == 0) {
     *       mShowUpdateDialog = true;
     *   }
     * </code>
     * </pre>
     *
     * @param response raw response from server. All response data like headers, status code and body is store in Response object.
     * @return parsed data
     * @throws PostExecuteException
     */
    @NonNull
    protected abstract T onPostExecuteRequest(Response response) throws PostExecuteException;

    protected void prepareConnectionForPostRequest(@NonNull NetworkService connection) throws IOException {
        // Only POST mode sends a body here; an override can use the two-argument overload to send
        // a body with another method.
        if (needMigrateToPost()) {
            prepareConnectionForPostRequest(connection, NetworkService.RequestMethod.POST);
        }
    }

    /**
     * The method is set before the body is written; an IOException is logged and rethrown, so it
     * fails the attempt.
     */
    protected final void prepareConnectionForPostRequest(@NonNull NetworkService connection, @NonNull NetworkService.RequestMethod requestMethod) throws IOException {
        try {
            connection.setRequestMethod(requestMethod);

            encodeRequestBody(connection, onPrepareRequestBody());
        } catch (IOException e) {
            mLog.e("Unable to prepare connection", e);
            throw e;
        }
    }

    @CallSuper
    protected void encodeRequestBody(@NonNull NetworkService connection, @NonNull RequestBody requestBody) throws IOException {
        // Passing this as the wrapper lets wrapOutputStream count the body bytes later reported by
        // notifyOnTrafficSent.
        connection.sendBody(requestBody, this);
    }

    @NonNull
    protected final List<NameValuePair> providePostParams() {
        // Params marked for POST, plus the provider's extra params in POST mode; the returned list
        // is extended by onPrepareRequestBody.
        List<NameValuePair> postParams = HttpMethod.parsePostParams(getParams());
        if (needMigrateToPost()) {
            final List<NameValuePair> extraParams = getFilteredParamsProvider().getExtraParams();
            postParams.addAll(extraParams);
        }
        return postParams;
    }

    @NonNull
    protected RequestBody onPrepareRequestBody() throws IOException {
        // The signature is computed over the params before it is appended, so it does not cover
        // itself; the body is form params encoded as UTF-8.
        List<NameValuePair> params = providePostParams();
        String signature = new PostSignCreator(Uri.EMPTY, params).create();
        params.add(new ParamNameValuePair("md5_post_signature", signature));
        return new ParamsRequestBody(params, "UTF-8");
    }

    /**
     * Called before connecting, for every request.
     * Useful for setting headers, timeouts and etc.
     *
     * @param connection {@link NetworkService} to configure before the request is sent
     */
    @CallSuper
    protected void onPrepareConnection(NetworkService connection) throws IOException {
        // Set headers are applied first and added headers second, then timeouts, and the body
        // last; overrides must call super because of @CallSuper.
        setHeaders(connection);
        addHeaders(connection);

        connection.setConnectTimeout(PARAM_CONNECT_TIMEOUT);
        connection.setReadTimeout(PARAM_READ_TIMEOUT);
        prepareConnectionForPostRequest(connection);
    }

    protected NetworkService getNetworkService() {
        return mNetworkService;
    }

    /**
     * Responses longer than this many characters are cut in the log.
     */
    private static final int MAX_RESPONSE_SIZE_FOR_LOG = 1024 * 512; // 512 KB

    /**
     * getText decodes the body and replaces the byte array with an empty one, so for text
     * responses the length is appended first, and afterwards getBody and getBodyLength see zero
     * bytes.
     */
    private void logResponse(Response response) {
        StringBuilder sb = new StringBuilder();
        sb.append("Processing ");
        if (isStringResponse()) {
            sb.append("text response of ").append(response.getBodyLength()).append(" bytes");
        } else {
            sb.append("binary/stream response");
        }
        sb.append("\n\n");
        if (mNetworkService != null) {
            Map<String, List<String>> headerFields = mNetworkService.getHeaderFields();
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                // Content-Security headers are skipped; the check is case-sensitive on a lowercase
                // prefix.
                if (isWebCSPHeader(entry.getKey())) {
                    continue;
                }
                if (entry.getKey() != null) {
                    sb.append(entry.getKey()).append(": ");
                }
                List<String> values = entry.getValue();
                if (values != null) {
                    for (String value : values) {
                        sb.append(value).append(", ");
                    }
                    if (values.size() > 0) {
                        // Removes the trailing ", " after the last value of a header.
                        sb.setLength(sb.length() - 2);
                    }
                } else {
                    sb.append("null");
                }
                sb.append("\n");
            }
        }
        if (isStringResponse()) {
            String responseBody = response.getText();
            if (responseBody.length() <= MAX_RESPONSE_SIZE_FOR_LOG) {
                sb.append("\n").append(responseBody);
            } else {
                sb.append("\n[Response was cut]\n");
                sb.append(responseBody.substring(0, MAX_RESPONSE_SIZE_FOR_LOG));
            }
        }

        sb.append("\n");
        mLog.v(filterTokenString(sb.toString()));
    }

    private boolean isWebCSPHeader(String key) {
        return key != null && key.startsWith("content-security");
    }

    protected String getLoggerEventNameInternal() {
        // The event name comes from the current status code, so before any response it reflects
        // the initial value.
        return StatusCodeToMessage.from(getStatusCode()).getValue();
    }

    @Override
    public final String getLoggerEventName() {
        return "Http_Request_" + getLoggerEventNameInternal();
    }

    @Override
    public String getLoggerParamName() {
        final String urlPathTag = getUrlPathFromAnnotation();
        return TextUtils.isEmpty(urlPathTag) ? getClass().getSimpleName() : urlPathTag;
    }

    @NonNull
    private String getUrlPathFromAnnotation() {
        final StringBuilder urlPath = new StringBuilder();
        UrlPath annotation = getClass().getAnnotation(UrlPath.class);
        if (annotation != null && annotation.pathSegments() != null) {
            String[] urlPathArray = annotation.pathSegments();
            for (String pathSegment : urlPathArray) {
                if (urlPath.length() != 0) {
                    urlPath.append("_");
                }
                urlPath.append(pathSegment);
            }
        }
        return urlPath.toString();
    }

    private String trimPassword(String url) {
        // Case-insensitive and replaces everything up to the next '&', e.g. "a=1&password=x&b=2"
        // becomes "a=1&Password=***&b=2".
        return url.replaceAll("(?i)Password=[^&]+", "Password=***");
    }

    @NonNull
    private List<NameValuePair> provideAddHeaders() {
        // Headers declared on the command come first, followed by those declared on the params
        // object.
        List<NameValuePair> headers = HttpMethod.parseHeadersAdd(this);
        headers.addAll(HttpMethod.parseHeadersAdd(getParams()));

        return headers;
    }

    @NonNull
    private List<NameValuePair> provideSetHeaders() {
        List<NameValuePair> headers = HttpMethod.parseHeadersSet(this);
        headers.addAll(HttpMethod.parseHeadersSet(getParams()));

        // In POST mode a form-urlencoded Content-Type is added unless one is already declared.
        if (needMigrateToPost()) {
            addUrlEncodedContentType(headers);
        }

        return headers;
    }

    private void addUrlEncodedContentType(@NonNull List<NameValuePair> headers) {
        boolean contentTypePresented = false;
        for (NameValuePair header : headers) {
            // The match on "Content-Type" is exact and case-sensitive; an existing header is kept,
            // and a warning is logged.
            if (header.getName().equals(HEADER_CONTENT_TYPE)) {
                mLog.w("Request with "
                        + getClass()
                        + " already have content type: "
                        + header.getValue());
                contentTypePresented = true;
                break;
            }
        }
        if (!contentTypePresented) {
            headers.add(new BasicNameValuePair(HEADER_CONTENT_TYPE, CONTENT_TYPE_URLENCODED));
        }
    }

    /**
     * setRequestProperty replaces any earlier value for a name, while addHeaders appends with
     * addRequestProperty; setHeaders runs first in onPrepareConnection.
     */
    private void setHeaders(NetworkService connection) {
        List<NameValuePair> headers = provideSetHeaders();
        for (NameValuePair header : headers) {
            mLog.i(filterTokenString("Header set to request: " + header.getName() + ": " + header.getValue()));
            connection.setRequestProperty(header.getName(), header.getValue());
        }

        if (headers.isEmpty()) {
            mLog.i("No headers set to connection");
        }
    }

    private void addHeaders(NetworkService connection) {
        List<NameValuePair> headers = provideAddHeaders();
        for (NameValuePair header : headers) {
            mLog.i(filterTokenString("Header added to request: " + header.getName() + ": " + header.getValue()));
            connection.addRequestProperty(header.getName(), header.getValue());
        }

        if (headers.isEmpty()) {
            mLog.i("No headers added to connection");
        }
    }

    /**
     * Should process response from server. Use {@link ResponseProcessor} or code from it.
     * Override only if response from server can't bee processed by this process method.
     *
     * @param response raw response from server
     * @return status of the command
     */
    protected CommandStatus<?> processResponse(Response response) {
        // The delegate is a custom one or one made by the ServerApi; the response is logged before
        // processing.
        final ServerApi serverApi = getServerApi();
        NetworkCommandBaseDelegate delegate = getCustomDelegate();
        if (delegate == null) {
            delegate = serverApi.createDelegate(this);
        }
        logResponse(response);
        return getResponseProcessor(response, serverApi, delegate).process();
    }

    protected CommandStatus<?> getErrorResponse(int statusCode) {
        // -1 maps to the retry-limit error; every other code becomes a plain ERROR with that code.
        if (statusCode == STATUS_CODE_TIMEOUT) {
            return new NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED();
        } else {
            return new CommandStatus.ERROR(statusCode);
        }
    }

    /**
     * Does nothing when no listener is supplied, so header sizes are not computed.
     */
    private void notifyOnTrafficReceived(long length) {
        NetworkTrafficListener trafficListener = getTrafficListener();
        if (trafficListener != null) {
            trafficListener.onBytesReceived(length + computeHeadersLength(mNetworkService.getHeaderFields()));
        }
    }

    private void notifyOnTrafficSent(Map<String, List<String>> headers) {
        NetworkTrafficListener trafficListener = getTrafficListener();
        if (trafficListener != null) {
            long headersLength = computeHeadersLength(headers);
            trafficListener.onBytesSent(
                    mStatisticalOutputStream != null ? headersLength + mStatisticalOutputStream.getCount() : headersLength);
        }
    }

    /**
     * Each non-null key counts its UTF-8 bytes plus one, and values count their bytes plus one per
     * separator, e.g. "Host" with ["a", "bc"] gives 4+1 + 1+2 + 1 = 9; a null key counts only its
     * values.
     */
    private long computeHeadersLength(Map<String, List<String>> headers) {
        long length = 0L;

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            if (key != null) {
                length += key.getBytes(Charset.forName("UTF-8")).length + 1;
            }
            for (String value : values) {
                length += value.getBytes(Charset.forName("UTF-8")).length;
            }
            if (values.size() > 0) {
                length += values.size() - 1;
            }
        }
        return length;
    }

    /**
     * 200, 403 and 401 are the codes whose bodies are read.
     */
    private static Set<Integer> getStatusCodesWithDataProcess() {
        Set<Integer> codes = new HashSet<>();
        codes.add(HttpURLConnection.HTTP_OK);
        codes.add(HttpURLConnection.HTTP_FORBIDDEN);
        codes.add(HttpURLConnection.HTTP_UNAUTHORIZED);

        return codes;
    }

    private void checkInterruption() throws InterruptedIOException {
        // Checked before URL building; the InterruptedIOException is turned into CANCELLED by
        // executeRequestWithCheck.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException();
        }
    }

    private void setUpConnection() throws IOException {
        // The host provider must be resolved first because onCreateUrl, onPreparePlatformParams
        // and getUserAgent use the field directly.
        mHostProvider = getHostProvider();

        checkInterruption();

        mUrl = onCreateUrl();
        mLog.i("Requesting url: " + trimPassword(filterTokenString(mUrl)));

        // The service gets the URL and finishRequest before onPrepareConnection applies headers,
        // timeouts and the body.
        mNetworkService.setUrl(mUrl);
        mNetworkService.finishRequest();

        onPrepareConnection(mNetworkService);
    }

    @Override
    public OutputStream wrapOutputStream(OutputStream outputStream) {
        // Each call replaces the counter, so traffic reports count only the most recently wrapped
        // stream.
        mStatisticalOutputStream = new StatisticalOutputStream(outputStream);
        return mStatisticalOutputStream;
    }

    public String getUserAgent() {
        // Relies on mHostProvider having been resolved, as setUpConnection ensures before headers
        // are read.
        return mHostProvider.getUserAgent();
    }

    /**
     * Thrown from onPostExecuteRequest; onResponseOk turns it into a CommandStatus.ERROR instead
     * of letting it escape.
     */
    public static class PostExecuteException extends Exception {

        private static final long serialVersionUID = -534233124L;

        public PostExecuteException() {
            super();
        }

        public PostExecuteException(String s) {
            super(s);
        }

        public PostExecuteException(String s, Throwable throwable) {
            super(s, throwable);
        }

        public PostExecuteException(Throwable throwable) {
            super(throwable);
        }

    }

    /**
     * Copies the body on construction and in getBody, so callers cannot change the stored bytes;
     * text is decoded lazily as UTF-8.
     */
    public static final class Response {
        private int statusCode;
        private byte[] body;
        private String text;
        private Exception exception;

        public Response(int statusCode, byte[] body, Exception exception) {
            this.statusCode = statusCode;
            this.body = Arrays.copyOf(body, body.length);
            this.exception = exception;
        }

        /**
         * Decodes only once; afterwards the byte array is empty, so getBody returns an empty array
         * and getBodyLength returns 0.
         */
        private void decodeBody() {
            if (body == null) {
                text = "";
            } else if (text == null) {
                text = new String(body, StandardCharsets.UTF_8);
                body = new byte[0];
            }
        }

        public String getText() {
            if (text == null) {
                decodeBody();
            }
            return text;
        }

        @Deprecated
        public void decodeText() {
            decodeBody();
        }

        public byte[] getBody() {
            return Arrays.copyOf(body, body.length);
        }

        public Exception getException() {
            return exception;
        }

        public int getBodyLength() {
            return body.length;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    /**
     * An inner class bound to its command, whose default callbacks call back into it:
     * onPostExecuteRequest, getNoAuthInfo, getErrorResponse and addLoggerParam.
     */
    @SuppressWarnings("rawtypes")
    public abstract class NetworkCommandBaseDelegate {

        /**
         * Records the parsed status under "status" in the command's logger params before returning
         * it.
         */
        public final String getResponseStatus(String body) {
            String responseStatus = getResponseStatusImpl(body);
            addLoggerParam("status", responseStatus);
            return responseStatus;
        }

        /**
         * @param body String represents server response.
         * @return String representation of response status.
         */
        protected abstract String getResponseStatusImpl(String body);

        public void processSignsAndTokens(Response response) {
            // do nothing
        }

        public abstract CommandStatus<?> onFolderAccessDenied();

        public boolean isStringResponse() {
            return NetworkCommand.this.isStringResponse();
        }

        public CommandStatus<?> onBadRequest(JSONObject body) {
            return new CommandStatus.ERROR_WITH_STATUS_CODE(HttpURLConnection.HTTP_BAD_REQUEST);
        }

        public CommandStatus<?> onUnauthorized(String body) {
            // Uses getNoAuthInfo, which throws UnsupportedOperationException unless the command
            // overrides it.
            return new NetworkCommandStatus.NO_AUTH(getNoAuthInfo());
        }

        @SuppressWarnings("unchecked")
        public CommandStatus<?> onResponseOk(Response response) {
            CommandStatus<?> commandStatus;
            try {
                T data = onPostExecuteRequest(response);
                if (data == null) {
                    throw new IllegalStateException("result must not be null!");
                }
                commandStatus = new CommandStatus.OK<>(data);
            } catch (PostExecuteException e) {
                commandStatus = new CommandStatus.ERROR(e);
            }
            return commandStatus;
        }

        public CommandStatus<?> onNotModified() {
            return new CommandStatus.NOT_MODIFIED<>();
        }

        public CommandStatus<?> onError(Response response) {
            // Reads the stored status code directly, so -1 yields the retry-limit error and any
            // other code a plain ERROR.
            return getErrorResponse(response.statusCode);
        }

    }

}
