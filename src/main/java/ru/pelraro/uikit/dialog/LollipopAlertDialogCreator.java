package ru.pelraro.uikit.dialog;

public class LollipopAlertDialogCreator implements AlertDialogCreator {

    @Override
    public AlertDialog create(int themeResId, AlertController.AlertParams params) {
        return new LollipopAlertDialogImpl(params, themeResId);
    }

}
