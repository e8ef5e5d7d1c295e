package ru.pelraro.data.cmd.imap;

/**
 * Provider info that can be turned back into the string it was built from.
 */
public interface SerializableProviderInfo extends ProviderInfo {
    String serialize();

    /** The provider config asks for the account to be logged out ("force-logout"). */
    default boolean isLogoutRequired() {
        return isForceLogout();
    }

    /** No IMAP server is known for the account, so there is nothing to connect to. */
    default boolean isNotFound() {
        return getImapEndpoints() == null || getImapEndpoints().isEmpty();
    }

    /** The provider moved the account to new settings that apply without a logout ("soft-switch"). */
    default boolean isChanged() {
        return isSoftSwitch();
    }
}
