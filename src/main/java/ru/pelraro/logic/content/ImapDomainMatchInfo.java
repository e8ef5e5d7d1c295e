/*
 * Holds one domain string as a value object that is equal and hashed by that domain, with null
 * allowed, plus a helper that takes the domain part of an email address.
 */
package ru.pelraro.logic.content;

public class ImapDomainMatchInfo {
    private final String domain;

    public ImapDomainMatchInfo(String domain) {
        this.domain = domain;
    }

    public static String extractDomain(String email) {
        String[] strings = email.split("@");
        return strings[strings.length - 1];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImapDomainMatchInfo that = (ImapDomainMatchInfo) o;

        if (domain != null ? !domain.equals(that.domain) : that.domain != null) return false;
        return true;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public int hashCode() {
        return domain != null ? domain.hashCode() : 0;
    }
}
