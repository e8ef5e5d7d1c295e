package ru.pelraro.serverapi;

/**
 * The account manager token type that each API type authorises with.
 */
public class MailApiTokenTypeFactory implements MailAuthorizationApiType.Factory<String> {

    static final String LEGACY_TOKEN_TYPE = "ru.pelraro";
    static final String ACCESS_TOKEN_TYPE = "ru.pelraro.oauth2.access";

    @Override
    public String createLegacy() {
        return LEGACY_TOKEN_TYPE;
    }

    @Override
    public String createTornado() {
        return ACCESS_TOKEN_TYPE;
    }

    @Override
    public String createTornadoMpop() {
        return ACCESS_TOKEN_TYPE;
    }
}
