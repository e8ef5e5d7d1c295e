/*
 * Lets a component hide or show the action bar through its host.
 */
package ru.pelraro.auth;

public interface ActionBarController {
    void hideActionBar();

    void showActionBar();
}
