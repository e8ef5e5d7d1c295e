package ru.pelraro.mailbox.cmd;

/**
 * A command group with a typed result.
 */
public abstract class TypedCommandGroup<V> extends BaseCommandGroup<V> {

    public TypedCommandGroup() {
    }
}
