/*
 * Holds loader interfaces: both are fluent builders whose builder methods return the concrete
 * loader type F.
 */
package ru.pelraro.logic.content;

public interface EntityManager<T, ID> {
    interface BaseEntityLoader<R, F extends BaseEntityLoader<R, ?>>
            extends ActionBuilder<F> {
    }

    interface EntityLoader<R, F extends EntityLoader<R, ?>>
            extends BaseEntityLoader<R, F> {
    }
}
