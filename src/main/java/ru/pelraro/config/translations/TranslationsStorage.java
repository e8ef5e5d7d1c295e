/*
 * Storage side that loads and saves translations as commands.
 */
package ru.pelraro.config.translations;

import ru.pelraro.mailbox.cmd.Command;

public interface TranslationsStorage {

    Command<?, Translations> load();

    Command<?, Boolean> save(Translations translations);

}
