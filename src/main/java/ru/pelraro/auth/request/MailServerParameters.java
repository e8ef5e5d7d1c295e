/*
 * Mutable holder for one account's mail server settings: the login and password, a session id, the
 * incoming host, port, type and SSL flag, and the outgoing user, password, host, port and SSL
 * flag. Only login and password are set by the constructor; every other field keeps its Java
 * default (null, 0 or false) until its setter is called. Each getter returns the field exactly as
 * stored, and no setter validates or combines values.
 */
package ru.pelraro.auth.request;

import ru.pelraro.util.log.Log;

public class MailServerParameters {

    private final static Log LOG = Log
            .getLog(MailServerParameters.class);
    /**
     * Stays null until setSessionId is called.
     */
    private String sessionId;
    private String login;
    private String password;
    private String incomingHost;
    /**
     * 0 until set, so a port of 0 means it was never assigned.
     */
    private int incomingPort;
    private INCOMING_SERVER_TYPE incomingType;
    /**
     * Outgoing credentials are kept apart from login and password; they stay null unless set, and
     * the getters do not fall back to the login values.
     */
    private String outgoingUser;
    private String outgoingPassword;
    private String outgoingHost;
    private int outgoingPort;
    /**
     * Both SSL flags default to false, so SSL is off unless a setter turns it on.
     */
    private boolean incomingUseSsl;
    private boolean outgoingUseSsl;

    /**
     * Login and password may be replaced later through their setters.
     */
    public MailServerParameters(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLogin() {
        return login;
    }

    public String getIncomingHost() {
        return incomingHost;
    }

    public int getIncomingPort() {
        return incomingPort;
    }

    public INCOMING_SERVER_TYPE getIncomingType() {
        return incomingType;
    }

    public String getOutgoingUser() {
        return outgoingUser;
    }

    public String getOutgoingPassword() {
        return outgoingPassword;
    }

    public String getOutgoingHost() {
        return outgoingHost;
    }

    public int getOutgoingPort() {
        return outgoingPort;
    }

    public String getPassword() {
        return password;
    }

    public boolean isIncomingUseSsl() {
        return incomingUseSsl;
    }

    public boolean isOutgoingUseSsl() {
        return outgoingUseSsl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setIncomingHost(String incomingHost) {
        this.incomingHost = incomingHost;
    }

    public void setIncomingPort(int incomingPort) {
        this.incomingPort = incomingPort;
    }

    public void setIncomingType(INCOMING_SERVER_TYPE incomingType) {
        this.incomingType = incomingType;
    }

    public void setIncomingUseSsl(boolean incomingUseSsl) {
        this.incomingUseSsl = incomingUseSsl;
    }

    public void setOutgoingUser(String outgoingUser) {
        this.outgoingUser = outgoingUser;
    }

    public void setOutgoingPassword(String outgoingPassword) {
        this.outgoingPassword = outgoingPassword;
    }

    public void setOutgoingHost(String outgoingHost) {
        this.outgoingHost = outgoingHost;
    }

    public void setOutgoingPort(int outgoingPort) {
        this.outgoingPort = outgoingPort;
    }

    public void setOutgoingUseSsl(boolean outgoingUseSsl) {
        this.outgoingUseSsl = outgoingUseSsl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Each incoming server kind carries a fixed lowercase string.
     */
    public static enum INCOMING_SERVER_TYPE {
        IMAP("imap"), POP3("pop3"), EXCHANGE("exchange");

        private final String value;

        INCOMING_SERVER_TYPE(String value) {
            this.value = value;
        }

        /**
         * Returns that string, e.g. POP3 gives "pop3" and EXCHANGE gives "exchange".
         */
        public String getValue() {
            return value;
        }
    }

}
