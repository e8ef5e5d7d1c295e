/*
 * A base command that reads the whole file at the path given as its parameter as UTF-8 text on the
 * FILE_IO executor and hands the text to the subclass's parseFileContent. A missing file, an empty
 * file or a read error all lead to a null result without calling the parser. A
 * RequiredFieldException from the parser propagates out of onExecute.
 */
package ru.pelraro.data.cmd.fs;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.mailapp.RequiredFieldException;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadFileCommand")
public abstract class ReadFileCommand<R> extends Command<String, R> {
    private final static Log log = Log.getLog(ReadFileCommand.class);

    public ReadFileCommand(String fileName) {
        super(fileName);
    }

    @Nullable
    protected abstract R parseFileContent(String fileContent) throws RequiredFieldException;

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    @Override
    protected R onExecute(ExecutorSelector executorSelector) throws RequiredFieldException {
        String fileContent = readFileText();
        // Both null and "" stop here, so parseFileContent always receives at least one character.
        if (TextUtils.isEmpty(fileContent)) return null;

        return parseFileContent(fileContent);
    }

    @Nullable
    private String readFileText() {
        File file = new File(getParams());
        if (!file.exists()) return null;
        // Bytes are collected first and decoded once at the end. A multi-byte UTF-8 character
        // split across two 1024-byte reads therefore still decodes correctly. Both streams are
        // closed by try-with-resources, even when an exception is thrown.
        try (InputStream inputStream = new FileInputStream(file); ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] bytes = new byte[1024];
            int lenght;
            while ((lenght = inputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, lenght);
            }

            return byteArrayOutputStream.toString("UTF-8");
        } catch (IOException e) {
            log.e("Unable to read file from disk", e);
        }

        return null;
    }
}
