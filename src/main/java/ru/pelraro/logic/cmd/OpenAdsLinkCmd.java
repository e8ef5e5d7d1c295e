/*
 * Resolves an advertising link to its final target by following server redirects. A Google Play
 * link or a deeplink ends the run at once with a matching redirect result. Any other URL is sent
 * as a tracking request queued at the front, and onExecuteCommand reads the response. A redirect
 * URL is fed back into the same resolution, a non-redirect or failed response sets an error, and
 * more than five resolutions set a retry-limit error.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.ad.TrackAdvertisingUrlRequest;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.processor.NetworkResult;
import ru.pelraro.network.processor.ServerResult;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.DeeplinkUtil;
import ru.pelraro.utils.GooglePlayLinkUtil;

@LogConfig(logLevel = Level.D, logTag = "OpenAdsLinkCmd")
public class OpenAdsLinkCmd extends CommandGroup {

    private static final Log log = Log.getLog(OpenAdsLinkCmd.class);

    private Context context;
    private NetworkService networkService;
    private RequestDurationAnalytics requestDurationAnalytics;
    /**
     * Counts calls to handleAdUrl, including the first one made by the constructor.
     */
    private int retryCount;

    public OpenAdsLinkCmd(Context context, NetworkService networkService, RequestDurationAnalytics requestDurationAnalytics, String adUrl) {
        this.context = context;
        this.networkService = networkService;
        this.requestDurationAnalytics = requestDurationAnalytics;
        // Runs during construction, so a Play link or a deeplink sets the result before any
        // command is queued.
        handleAdUrl(adUrl);
    }

    private void handleAdUrl(String adUrlString) {
        retryCount++;
        if (GooglePlayLinkUtil.isGooglePlayLink(adUrlString)) {
            setResult(new GooglePlayRedirect(adUrlString));
        } else if (DeeplinkUtil.isDeeplink(adUrlString)) {
            setResult(new DeeplinkRedirect(adUrlString));
        } else {
            TrackAdvertisingUrlRequest.Params params = new TrackAdvertisingUrlRequest.Params(adUrlString);
            TrackAdvertisingUrlRequest trackCommand = new TrackAdvertisingUrlRequest(params, context, networkService, requestDurationAnalytics);
            // Placed at the front so the tracking request for the newest redirect runs before
            // anything else still queued.
            addCommandAtFront(trackCommand);
        }
    }

    private void checkTrackingUrl(String trackUrl, boolean isCommandCancelled) {
        new TrackAdvertisingUrlNullAsserter(context).reportNullResult(trackUrl, "OpenAdsLinkCmd", isCommandCancelled);
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        NetworkResult networkResult = (NetworkResult) result;
        // A tracking request with no result is reported, with its URL and whether it was
        // cancelled, before the retry check runs.
        if (command instanceof TrackAdvertisingUrlRequest && networkResult == null) {
            TrackAdvertisingUrlRequest trackCommand = (TrackAdvertisingUrlRequest) command;
            TrackAdvertisingUrlRequest.Params params = trackCommand.getParams();
            checkTrackingUrl(params.getUrl(), trackCommand.isCancelled());
        }
        // Trace: the constructor sets the count to 1 and each followed redirect adds one. The
        // fifth response's redirect raises it to 6 and queues a sixth request. When that request's
        // result arrives, this branch sets the limit error and its redirect is not followed.
        if (retryCount > 5) {
            setResult(new NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED());
            return result;
        }
        boolean success = networkResult instanceof NetworkResult.Success;
        if (success) {
            Object data = ((NetworkResult.Success) networkResult).getData();
            // A success whose data is not ServerResult.OK leaves the group result unchanged.
            if (data instanceof ServerResult.OK) {
                data = ((ServerResult.OK) data).getData();
                if (data instanceof TrackAdvertisingUrlRequest.Result.Redirect) {
                    String redirectUrl = ((TrackAdvertisingUrlRequest.Result.Redirect) data).getUrl();
                    // Non-Play redirects go back through handleAdUrl, which may still end with a
                    // deeplink result or queue another tracking request.
                    if (!GooglePlayLinkUtil.isGooglePlayLink(redirectUrl)) {
                        handleAdUrl(redirectUrl);
                    } else {
                        setResult(new GooglePlayRedirect(redirectUrl));
                    }
                } else {
                    setResult(new CommandStatus.ERROR());
                }
            }
        } else {
            setResult(new CommandStatus.ERROR());
        }
        return result;
    }

    /**
     * OK result whose data is the deeplink URL the redirect chain ended on.
     */
    public static class DeeplinkRedirect extends CommandStatus.OK<String> {

        public DeeplinkRedirect(String url) {
            super(url);
        }
    }

    /**
     * OK result whose data is the Google Play URL the chain ended on; OpenAdsLinkCmdOld returns
     * the same type.
     */
    public static class GooglePlayRedirect extends CommandStatus.OK<String> {

        public GooglePlayRedirect(String url) {
            super(url);
        }
    }
}
