/*
 * Dialog that confirms a category change for one mail and reports the user's choice. newInstance
 * stores the header, the optional new transaction category and the view type in the arguments.
 * onCreate derives the current category model. onCreateDialog builds the view through
 * CategoryConfirmationViewModelConverter and logs that the alert was shown. The confirm and Done
 * buttons set cancelled and report the change. onDismissedWithoutResult logs the action, reports
 * the change and sends RESULT_OK only when the user confirmed, with the transaction category in
 * the result intent.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fly.app.mail.R;

import java.io.Serializable;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.uikit.dialog.AlertDialog;

public class ConfirmSelectCategoryDialog extends ResultReceiverDialog {

    private CategoryViewModel category;
    /**
     * Three states: null until a button is pressed, true after Done, false after confirm. Both the
     * analytics label and the result code depend on it.
     */
    private Boolean cancelled;

    public static ConfirmSelectCategoryDialog newInstance(HeaderInfo headerInfo, @Nullable MailItemTransactionCategory transactionCategory, Configuration.CategoryChangeBehavior.ViewType viewType) {
        ConfirmSelectCategoryDialog fragment = new ConfirmSelectCategoryDialog();
        Bundle args = new Bundle();
        args.putParcelable("header_info", headerInfo);
        // A missing category means removal. The key is then absent, so getTransactionCategory
        // returns null.
        if (transactionCategory != null) {
            args.putSerializable("transaction_cat", transactionCategory);
        }
        args.putSerializable("view_type", viewType);
        // Marks the args bundle before it is attached to the fragment.
        fragment.putCancelAfterConfigChange(args);
        fragment.setArguments(args);
        return fragment;
    }

    private HeaderInfo getHeaderInfo() {
        return getArguments().getParcelable("header_info");
    }

    private MailItemTransactionCategory getTransactionCategory() {
        return (MailItemTransactionCategory) getArguments().getSerializable("transaction_cat");
    }

    @Override
    protected void onCancelAfterConfigChange() {
        // A dialog cancelled by a configuration change takes the same logging, reporting and
        // result path as any dismissal without a result.
        onDismissedWithoutResult();
    }

    @Override
    protected void sendCancelResult() {
        cancelled = true;
        reportCategoryChange();
    }

    @Override
    protected void sendOkResult() {
        cancelled = false;
        reportCategoryChange();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The negative Done button counts as a cancel: cancelled becomes true, so the result sent
        // later is RESULT_CANCELED.
        builder.setNegativeButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendCancelResult();
            }
        }).setView(createView());
        MailAppDependencies.analytics(getContext())
                .addCategoryAlertAddFilterAlert(getViewType().toString(), new ChangeCategoryPlateTypeEvaluator(getCategory()).evaluate(null));

        return builder.create().getDialog();
    }

    private View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.confirm_category_dialog, null);
        // A null transaction category selects the removal texts. A non-null category without
        // transaction info makes the converter throw.
        CategoryConfirmationViewModel model = CategoryConfirmationViewModelConverter.create(getTransactionCategory(), getHeaderInfo(), getContext());
        ImageView icon = dialogView.findViewById(com.vk.superapp.R.id.category_icon);
        final Drawable iconDrawable = VectorDrawableCompat.create(getResources(), model.getDrawableResId(), null).mutate();
        Colorizer.applyTint(iconDrawable, getResources().getColor(model.getColorRes()));
        icon.setImageDrawable(iconDrawable);
        final TextView mainText = dialogView.findViewById(R.id.main_text);
        mainText.setText(model.getMainText());
        final TextView dialogDetail = dialogView.findViewById(com.vk.superapp.R.id.description);
        dialogDetail.setText(model.getConfirmationText());
        final Button confirmButton = dialogView.findViewById(R.id.btn_confirm);
        confirmButton.setText(model.getButtonText());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelled is set to false before the dialog is dismissed, so any later read
                // through isCancelled or onDismissedWithoutResult sees the confirmed state.
                sendOkResult();
                dismissAllowingStateLoss();
            }
        });
        return dialogView;
    }

    @NonNull
    private Intent createResultIntent() {
        Intent resultIntent = new Intent();
        // Puts back the same category, which may be null, so for a removal the receiver gets null.
        resultIntent.putExtra("transaction_cat", getTransactionCategory());
        return resultIntent;
    }

    @Override
    protected void onDismissedWithoutResult() {
        MailAppDependencies.analytics(getContext())
                .addCategoryAlertAddFilterAlertAction(
                        getViewType().toString(),
                        new DismissActionEvaluator(isCancelled()).evaluate(null),
                        new ChangeCategoryPlateTypeEvaluator(getCategory()).evaluate(null));
        reportCategoryChange();
        // Example: after confirm, cancelled is false and the result is RESULT_OK. After Done it is
        // true, and with no button pressed it is null; both of these give RESULT_CANCELED.
        sendResult(cancelled != null && !cancelled ? Activity.RESULT_OK : Activity.RESULT_CANCELED, createResultIntent());
    }

    private void reportCategoryChange() {
        Context context = getContext();
        Bundle args = getArguments();
        // Returns without reporting when the fragment has no context or no arguments.
        if (args == null || context == null) {
            return;
        }
        // The presence of the key, not cancelled, decides the report. A stored category is
        // reported as changed, and a missing one as removed.
        Serializable serializable = args.getSerializable("transaction_cat");
        if (serializable != null) {
            new CategoryChangedReporter(context).onTransactionCategoryChanged((MailItemTransactionCategory) serializable);
        } else {
            new CategoryChangedReporter(context).onCategoryRemoved();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = CategoryViewModelConverter.toCategoryViewModel(getHeaderInfo(), getContext());
    }

    static class DismissActionEvaluator implements LogEvaluator<String> {

        private Boolean cancelled;

        public DismissActionEvaluator(Boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public String evaluate(String name) {
            // Example: null gives void, true gives no, and false gives ok.
            if (cancelled == null) return "void";
            return cancelled ? "no" : "ok";
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    @Keep
    public CategoryViewModel getCategory() {
        return category;
    }

    @Keep
    public Configuration.CategoryChangeBehavior.ViewType getViewType() {
        return (Configuration.CategoryChangeBehavior.ViewType) getArguments().getSerializable("view_type");
    }


    @Keep
    public Boolean isCancelled() {
        return cancelled;
    }
}
