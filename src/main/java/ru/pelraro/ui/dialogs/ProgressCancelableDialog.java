/*
 * Progress dialog whose cancel calls cancel on the task given through setCancelableTask, and does
 * nothing while no task is set.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.mailbox.cmd.Cancelable;

public abstract class ProgressCancelableDialog extends ProgressDialogFragment {

	private Cancelable cancelable;

	@Override
    protected void onCancelRequested() {
		if (cancelable != null) {
			cancelable.cancel();
		}
	}

	public void setCancelableTask(Cancelable cancelable) {
		this.cancelable = cancelable;
	}
	
}
