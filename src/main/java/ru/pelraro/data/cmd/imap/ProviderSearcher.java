/*
 * Looks up provider settings by domain in a providers JSON, or reads them from one account's
 * config JSON.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.Nullable;

public interface ProviderSearcher {
	SerializableProviderInfo findProvider(String providersJson, String domain);

	@Nullable
	SerializableProviderInfo findInConfig(@Nullable String configJson);
}
