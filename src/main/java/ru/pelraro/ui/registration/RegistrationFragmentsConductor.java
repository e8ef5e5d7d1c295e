package ru.pelraro.ui.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The registration screen that swaps the registration steps' fragments.
 */
public interface RegistrationFragmentsConductor {

    void replaceFragmentWithBackStack(@NonNull Fragment fragment, @Nullable String backStackMessage);

    void replaceFragmentNow(@NonNull Fragment fragment);

    void addFragment(@NonNull Fragment fragment);
}
