/*
 * Immutable pair of an entity id and an account name with value equality, so two instances with
 * equal fields act as the same map or cache key.
 */
package ru.pelraro.network;

public class AccountAndIDParams<T> {

    private final T entityId;
    private final String account;

    public AccountAndIDParams(T entityId, String account) {
        this.entityId = entityId;
        this.account = account;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Compares runtime classes, so a subclass instance never equals a plain
        // AccountAndIDParams, even with equal fields.
        if (o == null || getClass() != o.getClass())
            return false;

        AccountAndIDParams<?> that = (AccountAndIDParams<?>) o;

        if (entityId != null ? !entityId.equals(that.entityId) : that.entityId != null) {
            return false;
        }

        return account != null ? account.equals(that.account) : that.account == null;

    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, an id hash of 5 and an account hash of 7 give
        // 31*5+7 = 162, consistent with equals.
        int result = entityId != null ? entityId.hashCode() : 0;
        result = 31 * result + (account != null ? account.hashCode() : 0);
        return result;
    }

    public String getAccount() {
        return account;
    }

    public T getEntityId() {
        return entityId;
    }

    @Override
    public String toString() {
        return "AccountAndIDParams{" +
                "Id=" + entityId +
                ", account='" + account + '\'' +
                '}';
    }
}
