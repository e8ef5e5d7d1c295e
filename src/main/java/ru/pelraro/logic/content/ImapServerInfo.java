/*
 * Describes one server endpoint of a mail provider by protocol, host, port, secure and STARTTLS
 * flags, and auth type. Instances are created through the nested Builder: its setters chain, and
 * build copies the current fields into an immutable object. Fields never set stay null, zero or
 * false. Equality and hashing compare all six fields, with nulls allowed.
 */
package ru.pelraro.logic.content;

public class ImapServerInfo {
    private final String protocol;
    private final String host;
    private final int port;
    private final boolean secure;
    private final boolean startTls;
    private final String authType;

    /**
     * Protected, so outside code creates instances through Builder.build or a subclass; values are
     * copied, so later builder changes do not reach this instance.
     */
    protected ImapServerInfo(Builder builder){
        protocol = builder.protocol;
        host = builder.host;
        port = builder.port;
        secure = builder.secure;
        startTls = builder.startTls;
        authType = builder.authType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImapServerInfo that = (ImapServerInfo) o;

        if (port != that.port) return false;
        if (secure != that.secure) return false;
        if (startTls != that.startTls) return false;
        if (protocol != null ? !protocol.equals(that.protocol) : that.protocol != null) return false;
        if (host != null ? !host.equals(that.host) : that.host != null) return false;

        // Checks the last field in the return itself: two null auth types match, and a null never
        // matches a non-null value.
        return (authType != null) ? authType.equals(that.authType) : that.authType == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with the factor 31, counting null
        // strings as 0 and flags as 1 or 0.
        int result = protocol != null ? protocol.hashCode() : 0;
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + port;
        result = 31 * result + (secure ? 1 : 0);
        result = 31 * result + (startTls ? 1 : 0);
        result = 31 * result + (authType != null ? authType.hashCode() : 0);
        return result;
    }

    public String getAuthType() {
        return authType;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isStartTls() {
        return startTls;
    }

    /**
     * Stays mutable and reusable: each build call makes a new instance from the fields as they
     * stand at that moment.
     */
    public static class Builder {
        private String protocol;
        private String host;
        private int port;
        private boolean secure;
        private boolean startTls;
        private String authType;

        public ImapServerInfo build() {
            return new ImapServerInfo(this);
        }

        public Builder setAuthType(final String authType) {
            this.authType = authType;
            return this;
        }

        public Builder setHost(final String host) {
            this.host = host;
            return this;
        }

        public Builder setPort(final int port) {
            this.port = port;
            return this;
        }

        public Builder setProtocol(final String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder setSecure(final boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder setStartTls(final boolean startTls) {
            this.startTls = startTls;
            return this;
        }
    }
}
