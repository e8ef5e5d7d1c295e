package ru.pelraro.data.dao;

/**
 * Watches content of the given MIME types; ObservableContent calls onContentChanged on any change,
 * cleanup or invalidation of that content.
 */
public interface ContentObserver {

    String[] getContentTypes();

    void onContentChanged();
}
