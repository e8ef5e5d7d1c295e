/*
 * JavaScript interface object for a WebView that renders an AMP email. The page script reads the
 * AMP body, sender, recipient and dark theme flag, fixed when the bridge is built, along with
 * host, iframe, timeout, debug and log settings read from the AmpConfig on each call. The script
 * reports that the content has loaded through onContentLoaded, which calls the listener.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ru.pelraro.config.Configuration;

public class AmpBridge {

	public interface AmpLoadingListener {
		void onLoaded();
	}

	private final Configuration.AmpConfig ampConfig;
	private final boolean darkThemeEnabled;
	private final String ampBody;
	private final String from;
	private final String to;
	private final AmpLoadingListener loadingListener;

	public AmpBridge(@NonNull Configuration.AmpConfig ampConfig,
					 boolean darkThemeEnabled,
					 @NonNull String ampBody,
					 @NonNull String from,
					 @NonNull String to,
					 @NonNull AmpLoadingListener loadingListener) {
		this.ampConfig = ampConfig;
		this.darkThemeEnabled = darkThemeEnabled;
		this.ampBody = ampBody;
		this.from = from;
		this.to = to;
		this.loadingListener = loadingListener;
	}

	@JavascriptInterface
	@Keep
	public String getAmpBody() {
		return ampBody;
	}

	@JavascriptInterface
	@Keep
	public String getCdnHost() {
		return ampConfig.getCdnHost();
	}

	@JavascriptInterface
	@Keep
	public String getFrom() {
		return from;
	}

	@JavascriptInterface
	@Keep
	public String getIFrameSrc() {
		return ampConfig.getIFrameSrc();
	}

	@JavascriptInterface
	@Keep
	public String getLogTag() {
		return ampConfig.getLogTag();
	}

	@JavascriptInterface
	@Keep
	public String getProxyHost() {
		return ampConfig.getProxyHost();
	}

	@JavascriptInterface
	@Keep
	public int getTimeout() {
		// The timeout value is passed to the script exactly as AmpConfig holds it.
		return ampConfig.getTimeout();
	}

	@JavascriptInterface
	@Keep
	public String getTo() {
		return to;
	}

	@JavascriptInterface
	@Keep
	public boolean isDarkThemeEnabled() {
		return darkThemeEnabled;
	}

	@JavascriptInterface
	@Keep
	public boolean isDebug() {
		return ampConfig.isDebug();
	}

	@JavascriptInterface
	@Keep
	public void onContentLoaded() {
		// WebView calls JavascriptInterface methods on a background thread, not the main thread,
		// so the listener must switch threads itself before touching views.
		this.loadingListener.onLoaded();
	}

}
