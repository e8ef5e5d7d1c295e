/*
 * Builds JavaMail sessions for one account: IMAP reads the primary endpoint and SMTP the secondary
 * endpoint of the same ImapCredentials. create() picks the endpoint, then createProperties() keys
 * every property by the transport name, so the name a constant returns decides which
 * "mail.<name>." properties JavaMail will actually read. SMTP adds host, auth and quitwait on top
 * of the shared set.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;

import java.util.Properties;

import javax.mail.Session;

enum SessionFactory {
    IMAP {
        @Override
        protected Endpoint getEndpoint(ImapCredentials credentials) {
            return credentials.getPrimaryEndpoint();
        }

        // An SSL endpoint yields "imaps" and any other auth yields "imap", so the shared
        // properties come out as "mail.imaps.*" or "mail.imap.*" to match.
        @Override
        public String getTransportName(ImapCredentials credentials) {
            // Only an SSL endpoint uses the imaps transport; NONE and TLS (STARTTLS) use the
            // plain imap transport.
            return credentials.getPrimaryEndpoint().getAuth() == Endpoint.Auth.SSL
                    ? TRANSPORT_IMAPS
                    : TRANSPORT_IMAP;
        }
    },
    SMTP {
        @Override
        @NonNull
        protected Properties createProperties(ImapCredentials credentials, Endpoint endpoint) {
            // Example with a TLS endpoint on port 587: the base adds mail.smtp.port=587 and
            // mail.smtp.starttls.enable=true, then this adds mail.smtp.host, mail.smtp.auth=true
            // and mail.smtp.quitwait=false.
            Properties props = super.createProperties(credentials, endpoint);
            String transportName = getTransportName(credentials);
            props.setProperty(MAIL_PROPERTY_PREFIX + transportName + HOST, getEndpoint(credentials).getHost());
            props.setProperty(MAIL_PROPERTY_PREFIX + transportName + AUTH, Boolean.TRUE.toString());
            props.setProperty(MAIL_PROPERTY_PREFIX + transportName + QUITWAIT, Boolean.FALSE.toString());
            return props;
        }

        @Override
        protected Endpoint getEndpoint(ImapCredentials credentials) {
            return credentials.getSecondaryEndpoint();
        }

        @Override
        public String getTransportName(ImapCredentials credentials) {
            return TRANSPORT_SMTP;
        }
    };

    // constants for property name construction
    private static final String TRANSPORT_IMAP = "imap";
    private static final String TRANSPORT_IMAPS = "imaps";
    private static final String TRANSPORT_SMTP = "smtp";

    private static final String MAIL_PROPERTY_PREFIX = "mail.";

    private static final String PORT = ".port";
    private static final String HOST = ".host";
    private static final String AUTH = ".auth";
    /**
     * Suffixes joined as prefix + transport name + suffix, for example "mail." + "smtp" + ".host".
     */
    private static final String QUITWAIT = ".quitwait";

    static {
        // let JavaMail decode encoded attachment file names
        System.setProperty("mail.mime.decodefilename", "true");
    }

    @NonNull
    protected Properties createProperties(ImapCredentials credentials, Endpoint endpoint) {
        Properties props = new Properties();
        String transportName = getTransportName(credentials);
        // The port comes from getEndpoint(credentials) while the auth and mechanism come from the
        // endpoint argument; create() passes that same endpoint, so all three agree on that path.
        props.setProperty(MAIL_PROPERTY_PREFIX + transportName + PORT, String.valueOf(getEndpoint(credentials).getPort()));
        switch (endpoint.getAuth()) {
            case SSL:
                props.put(MAIL_PROPERTY_PREFIX + transportName + ".ssl.enable", "true");
                break;
            case TLS:
                props.put(MAIL_PROPERTY_PREFIX + transportName + ".starttls.enable", "true");
                break;
            case NONE:
                // NONE writes ssl.enable=false explicitly; TLS sets only starttls.enable and
                // leaves ssl.enable unset.
                props.put(MAIL_PROPERTY_PREFIX + transportName + ".ssl.enable", "false");
                break;
        }

        props.put(MAIL_PROPERTY_PREFIX + transportName + ".appendbuffersize", "4096");
        // With peek set, the IMAP provider fetches message content without setting the \Seen flag
        // on the server.
        props.put(MAIL_PROPERTY_PREFIX + transportName + ".peek", "true");
        // Restricts authentication to the single mechanism named by the endpoint's enum constant.
        props.put(MAIL_PROPERTY_PREFIX + transportName + ".auth.mechanisms", endpoint.getMechanism().name());
        return props;
    }

    protected abstract Endpoint getEndpoint(ImapCredentials credentials);

    public abstract String getTransportName(ImapCredentials credentials);

    /**
     * Session.getInstance returns a new Session for each call, so no session is shared between
     * calls.
     */
    public Session create(ImapCredentials credentials) {
        return Session.getInstance(createProperties(credentials, getEndpoint(credentials)));
    }
}
