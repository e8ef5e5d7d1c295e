package ru.pelraro.systemaddressbook;

/**
 * Configuration for the system address book queries
 */
public class SystemAddressBookConfig {

    /**
     * Static and unsynchronized; null until set, and a null value is inserted into the filter as
     * the text null.
     */
    private static String accountType;

    public static String getAccountType() {
        return accountType;
    }

    /**
     * Sets the account type. The property will be used in queries for system address book
     * @param accountType account type, which entries should be excluded from result
     */
    public static void setAccountType(String accountType) {
        // Must be called before any query that excludes the account type, since the filter reads
        // this at query time.
        SystemAddressBookConfig.accountType = accountType;
    }
}
