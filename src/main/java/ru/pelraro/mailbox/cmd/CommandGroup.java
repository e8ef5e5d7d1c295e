package ru.pelraro.mailbox.cmd;

/**
 * A command group whose result is untyped; subclasses set it while their commands finish.
 */
public abstract class CommandGroup extends BaseCommandGroup<Object> {

    public CommandGroup() {
    }
}
