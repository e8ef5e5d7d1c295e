/*
 * Builds a command group from the given database commands, added in argument order; with no
 * arguments, the group is empty.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.logic.cmd.WrapperCommandGroup;
import ru.pelraro.mailbox.cmd.CommandGroup;

public class DatabaseCommandGroup extends WrapperCommandGroup {

    public static CommandGroup createGroup(DatabaseCommandBase<?, ?, ?>... commands) {
        final CommandGroup commandGroup = new DatabaseCommandGroup();
        for (DatabaseCommandBase<?, ?, ?> command : commands) {
            commandGroup.addCommand(command);
        }
        return commandGroup;
    }
}
