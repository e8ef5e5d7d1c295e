/*
 * Abstract base for registration POST requests, which adds a mobile-app header to every request
 * and turns server errors into ErrorValue lists. Each constructor reaches init through super or
 * this, so the header field is filled before the request can be sent. Subclasses supply a delegate
 * that extends BaseRegDelegate, whose onError parses the error body and maps its status to an
 * ErrorStatus.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.authorizesdk.data.request.common.PostRequest;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.registration.ui.ErrorStatus;
import ru.pelraro.registration.ui.ErrorValue;

public abstract class BaseRegRequest<P, V> extends PostRequest<P, V> {

    /**
     * Sent as the X-Mobile-App header, and read from a string resource at construction.
     */
    @Keep
    @Param(name = "X-Mobile-App", method = HttpMethod.HEADER_SET)
    private String mMobileSpecificAntiCSRFHeader;

    protected BaseRegRequest(Context context, P params) {
        this(context, params, false);
    }

    protected BaseRegRequest(Context context, P params, boolean needReauth) {
        super(context, params, needReauth);
        init(context);
    }

    protected BaseRegRequest(Context context, P params, HostProvider hostProvider) {
        this(context, params, hostProvider, false);
    }

    protected BaseRegRequest(Context context, P params, HostProvider hostProvider, boolean needReauth) {
        super(context, params, hostProvider, needReauth);
        init(context);
    }

    private void init(Context context) {
        mMobileSpecificAntiCSRFHeader = context.getString(ru.pelraro.Authenticator.R.string.mobile_app_header);
    }

    public abstract class BaseRegDelegate extends NetworkCommand<P, V>.NetworkCommandBaseDelegate {

        @Override
        public CommandStatus<?> onError(final NetworkCommand.Response response) {
            try {
                JSONObject json = new JSONObject(response.getText());
                String body = json.getString("body");
                int status = json.getInt("status");
                List<ErrorValue> errorValue = getErrorMessage(status, body);
                return new CommandStatus.ERROR<>(errorValue);
            } catch (JSONException e) {
                List<ErrorValue> errorValue = getErrorMessage(response.getStatusCode(), "");
                return new CommandStatus.ERROR<>(errorValue);
            }
        }

        /**
         * Always returns a one-element list. Codes 403, 404, 429, 449 and 503 map to fixed
         * statuses with an empty message. Any other code becomes SERVERERROR carrying the raw
         * body, so a 500 with body "oops" gives SERVERERROR("oops").
         */
        List<ErrorValue> getErrorMessage(int status, String body) {
            switch (status) {
                case 403:
                    return Collections.singletonList(new ErrorValue(ErrorStatus.ACCESS_DENIED, ""));
                case 404:
                    return Collections.singletonList(new ErrorValue(ErrorStatus.METHOD_UNAVAILABLE, ""));
                case 429:
                    return Collections.singletonList(new ErrorValue(ErrorStatus.LIMIT_EXCEED_MIN, ""));
                case 449:
                    return Collections.singletonList(new ErrorValue(ErrorStatus.LIMIT_EXCEED, ""));
                case 503:
                    return Collections.singletonList(new ErrorValue(ErrorStatus.SERVER_UNAVAILABLE, ""));
                default:
                    return Collections.singletonList(new ErrorValue(ErrorStatus.SERVERERROR, body));
            }
        }
    }
}
