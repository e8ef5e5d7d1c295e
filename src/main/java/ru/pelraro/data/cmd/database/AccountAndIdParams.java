/*
 * Immutable pairing of a key of any type with an account name. equals, hashCode and toString all
 * handle null fields, so instances can serve as map or set keys.
 */
package ru.pelraro.data.cmd.database;

public class AccountAndIdParams<T> {

    private final T key;
    private final String account;

    public AccountAndIdParams(T key, String account) {
        this.key = key;
        this.account = account;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing classes instead of using instanceof means an instance of a subclass never
        // equals a plain instance that holds the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AccountAndIdParams that = (AccountAndIdParams) o;

        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        return account != null ? account.equals(that.account) : that.account == null;
    }

    @Override
    public int hashCode() {
        // A null key or account contributes 0, which keeps hashCode consistent with equals, since
        // equals treats two nulls as equal.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (account != null ? account.hashCode() : 0);
        return result;
    }

    public String getAccount() {
        return account;
    }

    public T getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "AccountAndIdParams{" +
                "Id=" + key +
                ", account='" + account + '\'' +
                '}';
    }
}
