package ru.pelraro.ui.fragments.adapter;

/**
 * Interface that declares no methods.
 */
public interface FolderAuthListener {
}
