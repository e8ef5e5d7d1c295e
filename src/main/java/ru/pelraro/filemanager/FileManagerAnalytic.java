/*
 * Reports a path that could not be parsed, with its file name, scheme and path.
 */
package ru.pelraro.filemanager;

public interface FileManagerAnalytic {
    void pathParsingError(String fileName, String scheme, String path);
}
