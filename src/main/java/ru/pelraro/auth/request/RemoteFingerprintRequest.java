package ru.pelraro.auth.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;

/**
 * Loads the list of trusted app fingerprints from the given URL; the answer is its text.
 */
public class RemoteFingerprintRequest extends AuthorizeRequestCommand<String, String> {

    public RemoteFingerprintRequest(Context context, final String url) {
        super(context, url, new HostProvider() {
            @Override
            public void getPlatformSpecificParams(Uri.Builder urlBuilder) {
            }

            @Override
            public String getUserAgent() {
                return null;
            }

            @Override
            public Uri.Builder getUrlBuilder() {
                return Uri.parse(url).buildUpon();
            }

            @Override
            public void sign(Uri.Builder urlBuilder, SignCreator signCreator) {
            }
        }, false);
    }

    @Override
    protected ResponseProcessor getResponseProcessor(Response response, ServerApi serverApi,
                                                     NetworkCommandBaseDelegate delegate) {
        return new ResponseProcessor(response, delegate) {
            @Override
            public ru.pelraro.mailbox.cmd.CommandStatus<?> process() {
                return response.getStatusCode() == 200
                        ? new ru.pelraro.mailbox.cmd.CommandStatus.OK<>(response.getText())
                        : new ru.pelraro.mailbox.cmd.CommandStatus.ERROR<>(response.getStatusCode());
            }
        };
    }

    @NonNull
    @Override
    protected String onPostExecuteRequest(Response response) {
        return response.getText();
    }
}
