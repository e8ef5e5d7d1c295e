/*
 * Serializable callback told which button was pressed in which dialog.
 */
package ru.pelraro.ui.dialogs;

import android.content.DialogInterface;

import java.io.Serializable;

public interface OnDialogButtonClick extends Serializable {
	void onButtonClick(DialogInterface dialog, int button);
}
