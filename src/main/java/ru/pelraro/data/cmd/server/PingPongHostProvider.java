/*
 * Supplies the "ping" URL builder. When a scheme and host are stored in preferences it uses the
 * base class builder; otherwise it uses the given host URI merged with platform-specific
 * parameters. A true constructor flag stops the platform parameters and the signature from being
 * appended.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import ru.pelraro.MailApplication;
import ru.pelraro.network.HostProvider;
import ru.pelraro.serverapi.MailHostProvider;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.UriUtils;

public class PingPongHostProvider extends MailHostProvider {

	public static final Log LOG = Log.getLog(MailApplication.class);
    private final Uri hostUri;
    private final boolean skipDefaults;

	private Uri.Builder urlBuilderCache;

    public PingPongHostProvider(Context context, Uri hostUri, boolean isUseDefaultParams) {
        super(context, "ping", new PlatformInfoImpl(context));
        this.hostUri = hostUri;
        // The flag is stored as skipDefaults, so true means the defaults are skipped.
        this.skipDefaults = isUseDefaultParams;
    }

	@Override
	public String getHost() {
		return getPreferences().getString(getHostKey(), "");
	}

	@Override
	public String getScheme() {
		return getPreferences().getString(getSchemeKey(), "");
	}

	/**
	 * Builds the merged URI once and keeps it. Each call returns a fresh builder copy, so callers
	 * that add parameters do not change the cached one; parameter values are fixed at first use.
	 */
	private Uri.Builder getCachedBuilder() {
		if (urlBuilderCache == null) {
			Uri.Builder builder = new Uri.Builder();
			getPlatformSpecificParams(builder);
			Uri resultUri = UriUtils.mergeQueryParameters(hostUri, builder.build());
			urlBuilderCache = resultUri.buildUpon();
		}
		return urlBuilderCache.build().buildUpon();
	}

	@Override
	public Uri.Builder getUrlBuilder() {
		String scheme = getScheme();
		String host = getHost();
		// An empty value for either stored setting falls back to the cached host URI.
		if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
			return getCachedBuilder();
		}
		return super.getUrlBuilder();
	}

	@Override
    public void appendPlatformParams(Uri.Builder builder) {
        if (!skipDefaults) {
            super.appendPlatformParams(builder);
        }
    }

    @Override
    protected void appendSignature(Uri.Builder builder, HostProvider.SignCreator creator) {
        if (!skipDefaults) {
            super.appendSignature(builder, creator);
        }
    }

}
