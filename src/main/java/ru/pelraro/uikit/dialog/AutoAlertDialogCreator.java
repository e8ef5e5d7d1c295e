/*
 * Always creates dialogs through LollipopAlertDialogCreator, passing the theme and params
 * unchanged.
 */
package ru.pelraro.uikit.dialog;

public class AutoAlertDialogCreator implements AlertDialogCreator {

    @Override
    public AlertDialog create(int themeResId, AlertController.AlertParams params) {
        return new LollipopAlertDialogCreator().create(themeResId, params);
    }

}
