/*
 * Host provider whose scheme and host default to the rb_default resources and are read through
 * PreferenceHostProvider under the given key. It adds a fixed "current" value and the first
 * distributor to the inherited platform parameters. appendIdfa has an empty body, so that step
 * adds nothing here.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import com.fly.app.mail.R;

import ru.pelraro.network.HostProviderConfiguration;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.analytics.Distributors;

public class RbHostProvider extends PreferenceHostProvider {
	public RbHostProvider(Context context, String key) {
		super(context, key, R.string.rb_default_scheme, R.string.rb_default_host);
	}

	public RbHostProvider(Context context, String key, HostProviderConfiguration hostProviderConfiguration) {
		super(context, key, R.string.rb_default_scheme, R.string.rb_default_host, null, hostProviderConfiguration);
	}

	@Override
	protected void appendPlatformParams(Uri.Builder builder) {
		// The inherited parameters are appended first, then the two distributor values.
		super.appendPlatformParams(builder);
		builder.appendQueryParameter("current", "google")
				.appendQueryParameter("first", Distributors.getInstance(getContext()).getFirstDistributor());
	}

	@Override
	protected void appendIdfa(Uri.Builder builder) {

	}
}
