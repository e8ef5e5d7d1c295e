/*
 * Resolves an advertising link by following redirects, like OpenAdsLinkCmd, but through
 * TrackAdvertisingUrlCommand, whose result is a CommandStatus. The constructor handles the first
 * URL. Each redirect status feeds its URL back into handleAdUrl while at most five URLs have been
 * handled, and every other outcome, including reaching the limit, sets a plain error. The final
 * redirect results reuse OpenAdsLinkCmd's result types.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.TrackAdvertisingUrlCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.DeeplinkUtil;
import ru.pelraro.utils.GooglePlayLinkUtil;

@LogConfig(logLevel = Level.D, logTag = "OpenAdsLinkCmdOld")
public class OpenAdsLinkCmdOld extends CommandGroup {

    private static final Log log = Log.getLog(OpenAdsLinkCmdOld.class);

    private int retryCount;
    private Context context;

    public OpenAdsLinkCmdOld(Context context, String adUrl) {
        this.context = context;
        handleAdUrl(adUrl);
    }

    private void handleAdUrl(String adUrlString) {
        retryCount++;
        if (GooglePlayLinkUtil.isGooglePlayLink(adUrlString)) {
            setResult(new OpenAdsLinkCmd.GooglePlayRedirect(adUrlString));
        } else if (DeeplinkUtil.isDeeplink(adUrlString)) {
            setResult(new OpenAdsLinkCmd.DeeplinkRedirect(adUrlString));
        } else {
            TrackAdvertisingUrlCommand.Params params = new TrackAdvertisingUrlCommand.Params(adUrlString);
            TrackAdvertisingUrlCommand<?> trackCommand = new TrackAdvertisingUrlCommand<>(context, params);
            addCommandAtFront(trackCommand);
        }
    }

    private void checkTrackingUrl(String trackUrl, boolean isCommandCancelled) {
        new TrackAdvertisingUrlNullAsserter(context).reportNullResult(trackUrl, "OpenAdsLinkCmdOld", isCommandCancelled);
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        // A null result from a tracking request is reported with its URL and cancellation state.
        if (command instanceof TrackAdvertisingUrlCommand && result == null) {
            TrackAdvertisingUrlCommand trackCommand = (TrackAdvertisingUrlCommand) command;
            TrackAdvertisingUrlCommand.Params params = (TrackAdvertisingUrlCommand.Params) trackCommand.getParams();
            checkTrackingUrl(params.getUrl(), trackCommand.isCancelled());
        }
        CommandStatus<?> status = (CommandStatus<?>) result;
        // The redirect status's data holds the next URL. With the count starting at 1, redirects
        // are followed while it is at most 5, so the sixth request's redirect falls to the error
        // branch.
        if (NetworkCommand.statusRedirect(result) && retryCount <= 5) {
            String response = (String) status.getData();
            if (!GooglePlayLinkUtil.isGooglePlayLink(response)) {
                handleAdUrl((String) status.getData());
            } else {
                setResult(new OpenAdsLinkCmd.GooglePlayRedirect((String) status.getData()));
            }
        } else {
            // Any result that is not a followed redirect, including a non-redirect status, ends
            // with a plain error; there is no separate retry-limit status here.
            setResult(new CommandStatus.ERROR());
        }
        return result;
    }
}
