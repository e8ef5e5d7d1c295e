package ru.pelraro.utils.rfc822;

import androidx.annotation.Nullable;

/**
 * One address of an RFC 822 address list: display name, address and comment.
 */
public class Rfc822Token {

    @Nullable
    private String name;
    @Nullable
    private String address;
    @Nullable
    private String comment;

    public Rfc822Token(@Nullable String name, @Nullable String address, @Nullable String comment) {
        this.name = name;
        this.address = address;
        this.comment = comment;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public String getComment() {
        return comment;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setAddress(@Nullable String address) {
        this.address = address;
    }

    public void setComment(@Nullable String comment) {
        this.comment = comment;
    }

    /**
     * The name when there is one, the address otherwise; null when the token has neither.
     */
    @Nullable
    public String toUserFriendlyString() {
        if (name != null && name.length() != 0) {
            return name;
        }
        return address != null && address.length() != 0 ? address : null;
    }

    /**
     * The token in address-list form, e.g. "Name" &lt;user@host&gt; (comment).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (name != null && name.length() != 0) {
            sb.append('"').append(name.replace("\\", "\\\\").replace("\"", "\\\"")).append("\" ");
        }
        if (address != null && address.length() != 0) {
            sb.append('<').append(address).append('>');
        }
        if (comment != null && comment.length() != 0) {
            sb.append(" (").append(comment).append(')');
        }
        return sb.toString().trim();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rfc822Token)) return false;
        Rfc822Token other = (Rfc822Token) o;
        return eq(name, other.name) && eq(address, other.address) && eq(comment, other.comment);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = 17;
        if (name != null) result = 31 * result + name.hashCode();
        if (address != null) result = 31 * result + address.hashCode();
        if (comment != null) result = 31 * result + comment.hashCode();
        return result;
    }
}
