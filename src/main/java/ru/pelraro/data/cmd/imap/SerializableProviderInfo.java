package ru.pelraro.data.cmd.imap;

/**
 * Provider info that can be turned back into the string it was built from.
 */
public interface SerializableProviderInfo extends ProviderInfo {
    String serialize();
}
