/*
 * Tests a folder by id, title and existence, or by configured id.
 */
package ru.pelraro.util;

public interface FolderMatcher {
    boolean matches(long folderId, String folderTitle, boolean isFolderExisting);

    boolean isConfiguredFolder(long folderId);
}
