package ru.pelraro.uikit.dialog;

/**
 * Makes an {@link AlertDialog} of one implementation from the builder's parameters.
 */
public interface AlertDialogCreator {

    AlertDialog create(int themeResId, AlertController.AlertParams params);
}
