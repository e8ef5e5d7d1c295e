/*
 * Dialog that shows one inflated layout with a status text and rewrites that text as progress
 * steps arrive. The nested Listener holds the dialog weakly and, for each ProgressStep, hands the
 * step's string resource to postUpdateText. That method posts to the handler created in the
 * constructor, so the text change runs on that handler's looper thread and is skipped if the
 * dialog is no longer showing by then.
 */
package ru.pelraro.registration.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import ru.pelraro.Authenticator.R;
import ru.pelraro.authorizesdk.auth.request.ProgressStep;
import ru.pelraro.mailbox.cmd.ProgressListener;

public class CustomProgress extends Dialog {

    private View mView;
    private TextView mText;
    private final Handler mHandler;

    public CustomProgress(Context context) {
        super(context, R.style.b);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.d, null);
        mText = (TextView) mView.findViewById(R.id.c1);
        setContentView(mView);
        // A no-argument Handler binds to the looper of the thread constructing the dialog, so
        // every posted text update runs on that thread.
        mHandler = new Handler();
    }

    public TextView getTextView() {
        return mText;
    }

    void postUpdateText(final int strRes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, so an update arriving
                // after dismissal leaves the view untouched.
                if (isShowing()) {
                    getTextView().setText(strRes);
                }
            }
        });
    }

    public static class Listener implements ProgressListener<ProgressStep>, Serializable {
        private static final long serialVersionUID = -4256539216522042884L;

        /**
         * Weak so that a listener still held by a running operation does not keep the dialog
         * alive; transient so the dialog is not part of the serialized state.
         */
        private transient WeakReference<CustomProgress> mDialogRef;

        public Listener(CustomProgress dialog) {
            mDialogRef = new WeakReference<CustomProgress>(dialog);
        }

        @Override
        public void updateProgress(ProgressStep progress) {
            CustomProgress customProgress = mDialogRef.get();
            // The dialog may already have been collected, in which case the step is silently
            // dropped.
            if (customProgress != null) {
                customProgress.postUpdateText(progress.getStrRes());
            }
        }
    }
}
