/*
 * Finds the fragment the login screen currently shows; the result may be null.
 */
package ru.pelraro.auth;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.Nullable;

public interface LoginFragmentSearcher {
    @Nullable
    Fragment findCurrentFragment();
}
