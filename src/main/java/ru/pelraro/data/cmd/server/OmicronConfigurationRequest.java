/*
 * Fetches the remote app configuration with a POST request, run on the network executor without
 * any session setup. The response processor decodes the body text and routes by HTTP status: 304
 * goes to the delegate's not-modified path, 200 to its OK path, and any other code to its error
 * path. On the OK path the body is parsed as JSON into a configuration object, which is returned
 * together with the raw text. JSON or required-field failures surface as a PostExecuteException.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.config.AnalyticsSenderImpl;
import ru.pelraro.config.MailAppConfigurationParser;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.config.dto.DTORawConfigurationImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl;
import ru.pelraro.mailapp.RequiredFieldException;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.network.UrlPath;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@UrlPath(pathSegments = {"api", "v1", "omicron", "get"})
@LogConfig(logLevel = Level.D, logTag = "OmicronConfigurationRequest")
public class OmicronConfigurationRequest extends PostServerRequest<OmicronParams, DTORawConfiguration> {
	private static final Log logger = Log.getLog(OmicronConfigurationRequest.class);


	// The networkService argument is not used; the processor needs only the response and the
	// delegate.
	@Override
	protected ResponseProcessor getResponseProcessor(NetworkCommand.Response response, ServerApi networkService, NetworkCommand<OmicronParams, DTORawConfiguration>.NetworkCommandBaseDelegate delegate) {
		return new RequestConfigurationProcessor(response, delegate);
	}

	@Override
	@NonNull
	protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
		// Requests are routed to the executor registered under the "NETWORK" name.
		return selector.getExecutor("NETWORK");
	}

	@Override
	protected void prepareSession(NetworkService networkService) throws NetworkCommandWithSession.BadSessionException {
		//No session
	}

	@Override
	@NonNull
	@NotNull
	protected DTORawConfiguration onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
		try {
			String text = response.getText();
			JSONObject json = new JSONObject(text);
			// The parser reports through an analytics sender built from this command's context.
			MailAppConfigurationParser parser = new MailAppConfigurationParser(new AnalyticsSenderImpl(getContext()));
			DTOConfigurationImpl configuration = parser.parseConfiguration(json);
			// The raw response text is kept next to the parsed result, so callers get both the
			// original JSON and the configuration built from it.
			return new DTORawConfigurationImpl(configuration, text);
		} catch (JSONException | RequiredFieldException e) {
			// Both parse failures are wrapped in a single exception type, so callers handle one
			// post-execute failure.
			throw new NetworkCommand.PostExecuteException(e);
		}
	}

	public OmicronConfigurationRequest(Context context, OmicronParams params) {
		// By default the host comes from an OmicronHostProvider built on the application context
		// with the "config_content" key.
		super(context, params, new OmicronHostProvider(context.getApplicationContext(), "config_content"), true);
	}


	// This constructor lets the caller choose the host provider, for example to point the request
	// at a different server.
	public OmicronConfigurationRequest(Context context, OmicronParams params, HostProvider hostProvider) {
		super(context, params, hostProvider, true);
	}

	private static class RequestConfigurationProcessor extends ResponseProcessor {

		RequestConfigurationProcessor(NetworkCommand.Response response, NetworkCommand<OmicronParams, DTORawConfiguration>.NetworkCommandBaseDelegate delegate) {
			super(response, delegate);
		}

		@Override
		public CommandStatus<?> process() {
			// The text is decoded before dispatch, so every branch, including the error branch,
			// gets a response whose text is already decoded.
			getResponse().decodeText();
			switch (getResponse().getStatusCode()){
				case HttpURLConnection.HTTP_NOT_MODIFIED:
					return getDelegate().onNotModified();
				case HttpURLConnection.HTTP_OK:
					return getDelegate().onResponseOk(getResponse());
				default:
					return getDelegate().onError(getResponse());
			}
		}
	}
}
