package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;

/**
 * One start-up step; setUp receives the application it should set up.
 */
public interface SetUp {

    void setUp(@NonNull MailApplication application);

}
