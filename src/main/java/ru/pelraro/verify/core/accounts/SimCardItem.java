package ru.pelraro.verify.core.accounts;

/**
 * What the device tells about one SIM card.
 */
public class SimCardItem {
    public String number;
    public String name;
    public String storedNumber;
    public String networkId;
    public Boolean roaming;
    public Boolean embedded;
    public boolean ready;
    private String simIdPrefix;
    private String simIdSuffix;
    private String iccIdPrefix;
    private String iccIdSuffix;

    public String getSimIdPrefix() {
        return simIdPrefix;
    }

    public String getSimIdSuffix() {
        return simIdSuffix;
    }

    public String getIccIdPrefix() {
        return iccIdPrefix;
    }

    public String getIccIdSuffix() {
        return iccIdSuffix;
    }

    public void setSimId(String prefix, String suffix) {
        simIdPrefix = prefix;
        simIdSuffix = suffix;
    }

    public void setIccId(String prefix, String suffix) {
        iccIdPrefix = prefix;
        iccIdSuffix = suffix;
    }
}
