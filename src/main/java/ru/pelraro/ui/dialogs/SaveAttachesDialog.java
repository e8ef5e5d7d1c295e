/*
 * Cancelable progress dialog for saving attachments, with its task title and id packed by
 * ProgressDialogFragment.createArgsWithMax.
 */
package ru.pelraro.ui.dialogs;

public class SaveAttachesDialog extends ProgressCancelableDialog {

    public static ProgressCancelableDialog newInstance(String taskTitle, int taskId) {
        SaveAttachesDialog dialog = new SaveAttachesDialog();

        dialog.setArguments(ProgressDialogFragment.createArgsWithMax(taskTitle, taskId));

        return dialog;
    }
}
