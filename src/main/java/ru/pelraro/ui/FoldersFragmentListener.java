/*
 * Callback that receives the id of a selected folder.
 */
package ru.pelraro.ui;

public interface FoldersFragmentListener {

    void onFolderSelected(long folderId);
}
