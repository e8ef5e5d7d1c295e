/*
 * Adds nothing to ExternalO2AuthStrategy beyond its own log tag and passing the params provider to
 * the parent.
 */
package ru.pelraro.auth;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "YahooO2AuthStrategy")
public class YahooO2AuthStrategy extends ExternalO2AuthStrategy {

	public YahooO2AuthStrategy(OauthParamsProvider paramsProvider) {
		super(paramsProvider);
	}

}
