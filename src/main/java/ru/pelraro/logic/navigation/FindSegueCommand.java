/*
 * Resolves a URL to a navigation action. The URL first passes through the configured link
 * replacement rules and then through clicker unwrapping. The result is checked for fees and geo
 * analytics events and then offered to each segue in list order. The first non-null action wins;
 * when the clicker is enabled it also logs whether the URL changed and whether a trusted segue
 * took it. The command runs on the IPC executor and returns null when no segue matches.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.markdown.Condition;
import ru.pelraro.logic.markdown.ConditionChecker;
import ru.pelraro.logic.navigation.segue.Segue;
import ru.pelraro.logic.navigation.segue.TrustedUrlSegue;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FindSegueCommand")
public class FindSegueCommand extends Command<FindSegueCommand.Params, NavigatorPendingAction> {
	private static final Log LOG = Log.getLog(FindSegueCommand.class);

	private final Context context;
	private final List<Configuration.LinksReplacementRule> rules;
	private final Configuration.ClickerSettings clickerSettings;

	public FindSegueCommand(Context context, FindSegueCommand.Params p) {
		super(p);
		this.context = context;
		this.rules = ConfigurationRepository.from(context).getConfiguration().getLinksReplacementRules();
		this.clickerSettings = ConfigurationRepository.from(context).getConfiguration().getClickerSettings();
	}

	@Nullable
	private String extractOriginalUrl(@NonNull String sourceUrl) {
		try {
			// Uri.parse accepts any string, but getQueryParameter throws
			// UnsupportedOperationException on opaque URIs such as mailto:x, which is caught and
			// logged.
			Uri originalUri = Uri.parse(sourceUrl);
			String originalUrl = originalUri.getQueryParameter("original-url");
			if (originalUrl != null) {
				return URLDecoder.decode(originalUrl, "utf-8");
			}
		} catch (UnsupportedOperationException | UnsupportedEncodingException e) {
			LOG.e("Failed to extract original URL!", e);
		}
		return null;
	}

	// Clicker links carry the target in the "url" query parameter
	private String unwrapClickerUrl(String original) {
		// The configured pattern must match the whole URL, and it is compiled anew on every call.
		if (clickerSettings.isEnabled()
				&& Pattern.compile(clickerSettings.getUrlPattern()).matcher(original).matches()) {
			final String clickerUrl = Uri.parse(original).getQueryParameter("url");
			if (TextUtils.isEmpty(Uri.parse(clickerUrl).getScheme())) {
				return new Uri.Builder().scheme("http").authority(clickerUrl).toString();
			}
			return clickerUrl;
		}
		return original;
	}

	/**
	 * Rules are tried in order, and the first whose prefix matches and yields a result wins. If
	 * its conditions hold, the URL is kept but loses its original-url parameter. If they don't,
	 * the decoded original-url is returned, and when that parameter is absent the later rules are
	 * tried.
	 */
	private String applyReplacementRules(String original) {
		for (Configuration.LinksReplacementRule item : rules) {
			if (original.startsWith(item.getUrl())) {
				if (matchesConditions(item.getConditions())) {
					return stripOriginalUrl(original);
				} else {
					String originalUrl = extractOriginalUrl(original);
					if (originalUrl != null) {
						return originalUrl;
					}
				}
			}
		}
		return original;
	}

	private void logFeesUrl2(@NonNull String url) {
		// A new evaluator is made per call because it keeps its abort state once set.
		DataSigEvaluator evaluator = new DataSigEvaluator(getFeesLink());
		String event = evaluator.evaluate(url);
		// An event is logged only when the URL contains the fees link plus sig= and id=, and the
		// event is then always click.
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).logFeesUrl(event);
		}
	}

	private void logGeoUrl(@NonNull String url) {
		if (!url.startsWith("geo:")) {
			return;
		}

		int typeIdx = url.indexOf("type=");
		// Everything after type= up to the end of the URL is logged. For example,
		// geo:1,2?type=shop logs shop, and a URL ending in type=shop&z=3 logs shop&z=3.
		if (typeIdx <= 0) {
			return;
		}
		url = url.substring(typeIdx + 5);
		MailAppDependencies.analytics(getContext()).logGeoUrlOpened(url);
	}

	@Nullable
	@Override
	protected NavigatorPendingAction onExecute(ExecutorSelector selector) {
		Params requestParams = getParams();
		// Replacement rules run before clicker unwrapping, so an original-url produced by a rule
		// can itself be a clicker link that is then unwrapped.
		String unwrappedUrl = unwrapClickerUrl(applyReplacementRules(requestParams.getUrl()));
		logFeesUrl2(unwrappedUrl);
		logGeoUrl(unwrappedUrl);
		LOG.d("Looking segue for url: " + unwrappedUrl);
		NavigatorPendingAction action = null;
		for (Segue item : requestParams.getSegues()) {
			action = item.resolveWithParams(unwrappedUrl, requestParams.getExtras());
			if (action != null) {
				if (clickerSettings.isEnabled()) {
					// The first flag is true when the rules or the unwrapping changed the URL,
					// judged against the untouched request URL.
					MailAppDependencies.analytics(getContext())
									   .logClickerEvent(!TextUtils.equals(unwrappedUrl,
																				  getParams().getUrl()),
														item instanceof TrustedUrlSegue);
				}

				LOG.d("Found segue for url: " + unwrappedUrl + " - " + item);
				break;
			}
		}
		return action;
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
		return selector.getExecutor("IPC");
	}

	@Keep
	private String getFeesLink() {
		return context.getString(com.fly.app.mail.R.string.fee_payments_link);
	}

	private boolean matchesConditions(List<Condition> conditions) {
		ConditionChecker checker = new ConditionChecker(context);
		return checker.matchesAll(conditions);
	}

	@Keep
	public Context getContext() {
		return context;
	}

	/**
	 * evaluate sets aborted when the fees link, sig= or id= is missing, and nothing ever clears
	 * it, so each URL needs a fresh instance.
	 */
	static class DataSigEvaluator implements LogEvaluator<String> {
		private final String feesLink;
		private boolean aborted;

		DataSigEvaluator(String feesLink) {
			this.feesLink = feesLink;
		}

		@Override
		public String evaluate(String data) {
			if (!data.contains(feesLink) || !data.contains("sig=") || !data.contains("id=")) {
				aborted = true;
				return null;
			}
			return "click";
		}

		@Override
		public boolean abort() {
			return aborted;
		}
	}

	@NonNull
	private String stripOriginalUrl(@NonNull String original) {
		Uri uri = Uri.parse(original);
		try {
			Set<String> paramNames = uri.getQueryParameterNames();
			if (paramNames.contains("original-url")) {
				Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme())
													   .authority(uri.getAuthority())
													   .path(uri.getPath());
				for (String paramName : paramNames) {
					if (!paramName.equals("original-url")) {
						builder.appendQueryParameter(paramName,
													 uri.getQueryParameter(paramName));
					}
				}
				return builder.build().toString();
			}
		} catch (UnsupportedOperationException ignored) {
		}
		return original;
	}

	/**
	 * Holds the URL to resolve, the segues to try in order and the extras handed to each segue.
	 */
	public static class Params {
		private final String url;
		private final List<Segue> segues;
		private final Map<String, String> extras;

		public Params(String url, List<Segue> segues, Map<String, String> extras) {
			this.url = url;
			this.segues = segues;
			this.extras = extras;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			Params params = (Params) o;
			return Objects.equals(url, params.url) && Objects.equals(segues, params.segues)
					&& Objects.equals(extras, params.extras);
		}

		public Map<String, String> getExtras() {
			return extras;
		}

		public List<Segue> getSegues() {
			return segues;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public int hashCode() {
			// Extras are left out of the hash. This still agrees with equals, because equal Params
			// always have equal url and segues.
			return Objects.hash(url, segues);
		}
	}
}
