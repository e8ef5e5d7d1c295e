package ru.pelraro.auth.request;

/**
 * Which sign-in and registration requests send their parameters as POST instead of in the URL.
 * Each flag comes from the configuration, in the order of the constructor.
 */
public class MigrateToPostConfig {
    private final boolean enabled;
    private final boolean cookieRequest;
    private final boolean libverifyTokenRequest;
    private final boolean clientCheck;
    private final boolean checkCaptcha;
    private final boolean regCheck;
    private final boolean usePostParams;
    private final boolean socialRegistration;
    private final boolean postEnabled;

    public MigrateToPostConfig(boolean enabled, boolean cookieRequest, boolean libverifyTokenRequest,
                               boolean clientCheck, boolean checkCaptcha, boolean regCheck,
                               boolean usePostParams, boolean socialRegistration, boolean postEnabled) {
        this.enabled = enabled;
        this.cookieRequest = cookieRequest;
        this.libverifyTokenRequest = libverifyTokenRequest;
        this.clientCheck = clientCheck;
        this.checkCaptcha = checkCaptcha;
        this.regCheck = regCheck;
        this.usePostParams = usePostParams;
        this.socialRegistration = socialRegistration;
        this.postEnabled = postEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMigrateToPostEnabled() {
        return enabled;
    }

    public boolean getConfig() {
        return enabled;
    }

    public boolean isCookieMigratedToPost() {
        return cookieRequest;
    }

    public boolean isCookieRequestMigrated() {
        return cookieRequest;
    }

    public boolean forCookieRequest() {
        return cookieRequest;
    }

    public boolean isLibverifyTokenRequestMigrated() {
        return libverifyTokenRequest;
    }

    public boolean getClientCheckConfig() {
        return clientCheck;
    }

    public boolean forCheckCaptcha() {
        return checkCaptcha;
    }

    public boolean forRegCheck() {
        return regCheck;
    }

    public boolean isUsePostParams() {
        return usePostParams;
    }

    public boolean isConfigFlagSet() {
        return socialRegistration;
    }

    public boolean isConfigOptionSet() {
        return socialRegistration;
    }

    public boolean isPostEnabled() {
        return postEnabled;
    }
}
