/*
 * Source of configuration that hands out a command for loading it.
 */
package ru.pelraro.config.storage;

import ru.pelraro.mailbox.cmd.Command;

public interface ConfigurationStorage {
    Command<Void, Object> createLoadCommand();
}
