package ru.pelraro.serverapi;

/**
 * The folder a request works in; the server may move the request to another folder and report it
 * back through setFolderId.
 */
public interface FolderState {
    long getFolderId();

    void setFolderId(long folderId);
}
