/*
 * Composer screen for mail sent to oneself, built with SHARE_WITH_MYSELF arguments. It calls
 * sendMail as soon as readArguments sees a null bundle. It tells the hosting activity through
 * MyselfMailListener on a validation error, the too-many-attachments dialog, the draft dialog or a
 * cancelled progress screen. When no activity is attached at that moment, the notification is kept
 * in a flag that survives state saving and is delivered in onAttach.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "MySelfMailFragment")
public class MySelfMailFragment extends Hilt_MySelfMailFragment {

	private static final Log log = Log.getLog(MySelfMailFragment.class);

    // Set when the listener could not be notified because the fragment was detached
    private boolean pendingShowMailFragment = false;

	public static MySelfMailFragment newInstance(NewMailParameters params, MailAppAnalytics mailAppAnalytics) {
		MySelfMailFragment selfMailFragment = new MySelfMailFragment();
        Bundle arguments = FilledMailFragment.createArguments(params, WayToOpenNewEmail.SHARE_WITH_MYSELF, mailAppAnalytics,
				SelectMailContent.ContentType.HTML, SelectMailContent.ContentType.PLAIN_TEXT);
        log.d("Attachments size: " + params.getAttachments().size());
		selfMailFragment.setArguments(arguments);
		return selfMailFragment;
	}

    /**
     * The host activity must implement MyselfMailListener for the cast to succeed. A null activity
     * sets the pending flag instead of dropping the notification.
     */
    private void notifyListener() {
        MyselfMailListener listener = (MyselfMailListener) getActivity();
        if(listener == null) {
            pendingShowMailFragment = true;
        } else {
            listener.onSendMailRequested();
        }

    }

    @Override
    public void showSaveDraftDialog() {
		((MyselfMailListener) getActivity()).onSendMailRequested();
		super.showSaveDraftDialog();
		
	};

    @Override
    public void showValidationError(UserDataValidator.Result result) {
        notifyListener();
        super.showValidationError(result);
    }

    @Override
    protected void showTooManyAttachDialog() {
        notifyListener();
        super.showTooManyAttachDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Clears the flag before notifying, so the notification is delivered once. If the activity
        // is still null, notifyListener sets the flag again.
        if (pendingShowMailFragment) {
            pendingShowMailFragment = false;
            notifyListener();
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		log.d("onCreate");
        if (savedInstanceState != null) {
            pendingShowMailFragment = savedInstanceState.getBoolean("send_show_mail_fragment", false);
        }
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("send_show_mail_fragment", pendingShowMailFragment);
    }

    @Override
	public void onFragmentResult(RequestCode callFrom, int resultCode, Intent params) {
		// A progress screen that ends with RESULT_CANCELED notifies the host instead of going
		// through the superclass. Every other result is handled by the superclass.
		if (RequestCode.PROGRESS.equals(callFrom) && resultCode == Activity.RESULT_CANCELED) {
            notifyListener();
		} else {
			super.onFragmentResult(callFrom, resultCode, params);
		}
	};

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		// A null bundle triggers an immediate send with argument false. The analytics send event
		// is recorded whether or not the bundle is null.
		if (bundle == null) {
			sendMail(false);
		}
		MailAppDependencies.analytics(getContext()).mailToMyselfActionSend();
	}

	@Override
	protected boolean hasMoneyAttachments() {
		return true;
	}

	/**
	 * Implemented by the hosting activity; the fragment reaches it by casting getActivity().
	 */
	public interface MyselfMailListener {
		void onSendMailRequested();
	}
}
