/*
 * Extracts six sign and token values from a JSON-like string and reports them to a listener as
 * sent, move and bounce pairs. parseTokens finds each key and its value, storeToken saves the
 * value in the matching field, and dispatchTokens reports each pair whose halves are both set. The
 * fields are never cleared, so a later call reports earlier pairs again even if its input lacks
 * them.
 */
package ru.pelraro.auth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "GoogleAuthStrategy")
public class TokenParser {

	private static final Log log = Log.getLog(TokenParser.class);

	public interface TokenPairListener {

		void onBounceTokens(String sign, String token);

		void onMoveTokens(String sign, String token);

		void onSentTokens(String sign, String token);
	}

	private final TokenPairListener listener;

	private String signSentMsg = null;
	private String tokenSentMsg = null;

	private String signMoveMsg = null;
	private String tokenMoveMsg = null;

	private String signBounceMsg = null;
	private String tokenBounceMsg = null;

	public TokenParser(TokenPairListener listener) {
		this.listener = listener;
	}

	/**
	 * Pairs are reported in the order sent, move, bounce; a pair with a null half gets no call.
	 */
	private void dispatchTokens() {
		if (signSentMsg != null && tokenSentMsg != null) {
			listener.onSentTokens(signSentMsg, tokenSentMsg);
		}

		if (signMoveMsg != null && tokenMoveMsg != null) {
			listener.onMoveTokens(signMoveMsg, tokenMoveMsg);
		}

		if (signBounceMsg != null && tokenBounceMsg != null) {
			listener.onBounceTokens(signBounceMsg, tokenBounceMsg);
		}
	}

	public static List<FilteringStrategy.Constraint> createConstraints() {
		List<FilteringStrategy.Constraint> constraints = new ArrayList<FilteringStrategy.Constraint>();
		for (String paramName : Arrays.asList(
				"form_sign_sentmsg",
				"form_token_sentmsg",

				"form_sign_movemsg",
				"form_token_movemsg",

				"form_sign_bouncemsg",
				"form_token_bouncemsg")) {
			constraints.add(Constraints.newParamNamedConstraint(
					Formats.newJsonFormat(paramName)
			));
		}

		return constraints;
	}

	/**
	 * Only the six exact names are kept; other form_sign_ or form_token_ keys found by parseTokens
	 * are dropped.
	 */
	private void storeToken(String token, String value) {
		if (token.equals("form_sign_bouncemsg")) {
			signBounceMsg = value;
		} else if (token.equals("form_sign_movemsg")) {
			signMoveMsg = value;
		} else if (token.equals("form_sign_sentmsg")) {
			signSentMsg = value;
		} else if (token.equals("form_token_bouncemsg")) {
			tokenBounceMsg = value;
		} else if (token.equals("form_token_movemsg")) {
			tokenMoveMsg = value;
		} else if (token.equals("form_token_sentmsg")) {
			tokenSentMsg = value;
		}
	}

	public void parseTokens(String jsonData) {
		try {
			if (jsonData != null && jsonData.length() > 0) {
				int startIndex = 0;
				int endIndex;
				StringBuffer sb = new StringBuffer();
				// Example: in {"form_sign_sentmsg":"abc",...} the key starts at index 2, its
				// closing quote is at 19 and the colon at 20; the loop below skips the colon and
				// quotes, collects abc and stops at the comma, where the next search starts.
				while ((startIndex = jsonData.indexOf("form_", startIndex)) >= 0) {
					// With no quote after the key, substring gets -1 and throws; the catch below
					// logs it and no pairs are dispatched.
					endIndex = jsonData.indexOf('"', startIndex);// end of token
					String token = jsonData.substring(startIndex, endIndex).trim();
					if (token.contains("form_sign_") || token.contains("form_token_")) {
						startIndex = jsonData.indexOf(':', startIndex);
						if (startIndex > 0) {
							sb.setLength(0);
							// the value runs from the colon up to the next ',' or '}'
							for (; startIndex < jsonData.length(); startIndex++) {
								char c = jsonData.charAt(startIndex);
								if (c == ',' || c == '}') {
									break;
								}
								// A comma or brace inside a value cuts it short, and any quotes or
								// colons in it are dropped.
								if (c != '"' && c != ':') {
									sb.append(c);
								}
							}

							String tokenValue = sb.toString().trim();
							storeToken(token, tokenValue);
							continue;
						}
					}
					startIndex = endIndex;
				}
			}

			dispatchTokens();
		} catch (Throwable e) {
			log.e(e.getMessage(), e);
		}
	}


}
