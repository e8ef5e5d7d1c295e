/*
 * Rewrites an outgoing http or https link into a link to the configured clicker endpoint and opens
 * that in a custom tab. resolveWithParams checks three preconditions and fetches a token for the
 * current account. It then builds the query from fixed fields, caller params, advertising data and
 * a timestamp. It returns null if a precondition fails or no token exists. resolve forwards here
 * with null params, overriding the base class, so both entry points share one path.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.server.GoogleAdvertisingInfo;
import ru.pelraro.deviceinfo.DeviceId;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.ClickerTokenManager;
import ru.pelraro.logic.navigation.ClickerTokenManagerImpl;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.OpenChromeCustomTabsPendingAction;
import ru.pelraro.util.log.Formats;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.log.LogFilter;

@LogConfig(logTag = "ClickerSegue", logLevel = Level.D)
public class ClickerSegue extends ContextualSegue {

    private static final Log log = Log.getLog(ClickerSegue.class);
    /**
     * Masks the autogen_token value in both JSON and URL forms, so the debug log line at the end
     * does not print the token itself.
     */
    private static final LogFilter logFilter = new LogFilter(
            Formats.newJsonFormat("autogen_token"),
            Formats.newUrlFormat("autogen_token")
    );

    public ClickerSegue(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String url) {
        return resolveWithParams(url, null);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolveWithParams(@NonNull String url, @Nullable Map<String, String> params) {
        CommonDataManager commonDataManager = CommonDataManager.getInstance(getContext());
        // The value from getLastSyncToken is used as the account e-mail: it keys the token lookup
        // and is sent as the email parameter.
        String email = commonDataManager.getLastSyncToken();
        // URLUtil.isNetworkUrl passes only http and https URLs, so mailto, tel or custom schemes
        // fall through to null.
        final boolean isClickerAvailable = URLUtil.isNetworkUrl(url)
                                           && !TextUtils.isEmpty(email)
                                           && commonDataManager.hasFeature(MailFeature.clicker, getContext());
        if (isClickerAvailable) {
            ClickerTokenManager clickerTokenManager = ClickerTokenManagerImpl.getInstance(getContext());
            Configuration configuration = ConfigurationRepository.from(getContext()).getConfiguration();
            Configuration.ClickerSettings clickerSettings = configuration.getClickerSettings();
            String clickerToken = clickerTokenManager.getToken(email);
            // A missing or empty token for this e-mail declines the link, so no clicker URL is
            // built without autogen_token.
            if (!TextUtils.isEmpty(clickerToken)) {
                Uri clickerUri = Uri.parse(clickerSettings.getUrl());
                Uri.Builder clickerUrlBuilder = clickerUri.buildUpon()
                    .appendQueryParameter("autogen_token", clickerToken)
                    .appendQueryParameter("email", email)
                    .appendQueryParameter("url", url)
                    .appendQueryParameter("android_id", new DeviceId().getExtraId(getContext()));

                if (params != null && !params.isEmpty()) {
                    // Extra params come after the fixed fields, and entries with an empty key or
                    // value are dropped. A key repeating a fixed name such as email is appended a
                    // second time rather than replacing it.
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (!TextUtils.isEmpty(param.getKey()) && !TextUtils.isEmpty(param.getValue())) {
                            clickerUrlBuilder.appendQueryParameter(param.getKey(), param.getValue());
                        }
                    }
                }

                String advertisingId = GoogleAdvertisingInfo.getAdvertisingId(getContext());
                if (!TextUtils.isEmpty(advertisingId)) {
                    clickerUrlBuilder.appendQueryParameter("advertising_id", advertisingId);
                }

                // The flag is the string true only when isAdsEnabled returns exactly "1"; any
                // other value, including null, gives false.
                clickerUrlBuilder.appendQueryParameter("advertising_tracking_enabled", Boolean.toString("1".equals(GoogleAdvertisingInfo.isAdsEnabled(getContext()))));
                clickerUrlBuilder.appendQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));

                String clickerUrl = clickerUrlBuilder.toString();
                log.d("Clicker link: " + logFilter.filter(clickerUrl));
                return new OpenChromeCustomTabsPendingAction(getContext(), clickerUrl);
            }
        }
        return null;
    }
}
