package ru.pelraro.network;

/**
 * Which extras a host provider adds to its requests.
 */
public class HostProviderConfiguration implements HostProvider.Configuration {

    private final boolean needSign;
    private final boolean needUserAgent;
    private final boolean needPlatformParams;

    public HostProviderConfiguration(boolean needSign, boolean needUserAgent, boolean needPlatformParams) {
        this.needSign = needSign;
        this.needUserAgent = needUserAgent;
        this.needPlatformParams = needPlatformParams;
    }

    @Override
    public boolean needPlatformParams() {
        return needPlatformParams;
    }

    @Override
    public boolean needUserAgent() {
        return needUserAgent;
    }

    @Override
    public boolean needSign() {
        return needSign;
    }
}
