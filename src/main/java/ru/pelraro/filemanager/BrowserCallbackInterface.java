package ru.pelraro.filemanager;

/**
 * Navigation of a browser screen (the host activity) into a folder.
 */
public interface BrowserCallbackInterface<T> {

    void navigateTo(T target);
}
