/*
 * Keeps translations in a file named trnsls inside the backup directory, a path resolved once at
 * construction; load and save return fresh read and write commands for it.
 */
package ru.pelraro.config.translations;

import android.content.Context;

import java.io.File;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.DirectoryRepository;

public class LocalTranslationsStorage implements TranslationsStorage {

    private String path;

    public LocalTranslationsStorage(Context context) {
        path = DirectoryRepository.from(context).getBackupDirectory().getAbsolutePath() + File.separator + "trnsls";
    }

    @Override
    public Command<?, Translations> load() {
        return new ReadTranslationsCommand(path);
    }

    @Override
    public Command<?, Boolean> save(Translations translations) {
        return new SaveTranslationsCommand(translations, path);
    }
}
