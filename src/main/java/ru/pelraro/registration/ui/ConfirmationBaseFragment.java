/*
 * Base for registration confirmation fragments that show errors in an errors view placed inside a
 * scroll view. After the view is created, it looks up both views and sets up the toolbar of the
 * host activity, which must be a BaseToolbarActivity; the error helpers depend on that lookup
 * having run. processErrors chooses one path: a toast for a null or empty list, a hand-off to the
 * chooser receiver when any error can be processed by AbstractRegistrationFragment, and otherwise
 * the subclass's own display.
 */
package ru.pelraro.registration.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.List;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.widget.RegErrorsViewInterface;

public abstract class ConfirmationBaseFragment extends BaseAccountDataFragment {
	private RegErrorsViewInterface mRegErrors;
	private ScrollView mScrollView;

	/**
	 * Returns true at the first error that AbstractRegistrationFragment can process; an empty list
	 * gives false.
	 */
	protected boolean needMoveToPreviousActivity(List<ErrorValue> errors) {
		for (ErrorValue error: errors) {
			if (AbstractRegistrationFragment.canProcessError(error)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mRegErrors = getErrorsView(view);
		mScrollView = (ScrollView) view.findViewById(R.id.X0);
		((BaseToolbarActivity) getActivity()).initActionBar();
	}

	protected void processErrors(List<ErrorValue> errors) {
		if (errors == null || errors.isEmpty()) {
			showUnknownError();
		} else {
			if (needMoveToPreviousActivity(errors)) {
				getRegChooserResultReceiver().onChooseQuestionError(errors, mAccountData, getAction());
			} else {
				showResErrors(errors);
			}
		}
	}

	protected abstract void showResErrors(List<ErrorValue> errors);

	protected void showErrors() {
		mRegErrors.show();
		// The empty Rect asks the scroll view to bring the errors view's top-left corner on
		// screen.
		mScrollView.requestChildRectangleOnScreen((View) mRegErrors, new Rect(), false);
	}

	protected abstract String getAction();

	private void showUnknownError() {
		Toast.makeText(getActivity(), R.string.N2, Toast.LENGTH_SHORT).show();
	}

	protected void addError(String error) {
		mRegErrors.addError(error);
	}

	protected List<String> getErrors() {
		return mRegErrors.getErrors();
	}

	protected RegErrorsViewInterface getErrorsView(View view) {
		return (RegErrorsViewInterface) view.findViewById(R.id.O0);
	}

	protected void removeErrors() {
		mRegErrors.clearErrors();
	}
}
