package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog built from {@link AlertController.AlertParams}; {@link Builder} collects the parameters and
 * hands them to an {@link AlertDialogCreator}.
 */
public interface AlertDialog {

    void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener);

    @Deprecated
    void setButton(CharSequence text, DialogInterface.OnClickListener listener);

    Dialog getDialog();

    TextView getMessageView();

    Button getButton(int whichButton);

    ListView getListView();

    Context getContext();

    void setIcon(int id);

    void setMessage(CharSequence message);

    void setTitle(CharSequence title);

    void setCancelable(boolean flag);

    void setCanceledOnTouchOutside(boolean cancel);

    void setOnCancelListener(DialogInterface.OnCancelListener listener);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void setOnShowListener(DialogInterface.OnShowListener listener);

    boolean isShowing();

    void show();

    void cancel();

    void dismiss();

    class Builder {

        private final AlertController.AlertParams params;
        private final int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.theme = theme;
            this.params = new AlertController.AlertParams(
                    new android.view.ContextThemeWrapper(context, AlertDialogImpl.resolveDialogTheme(context, theme)));
        }

        public Context getContext() {
            return params.context;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitleRes(titleId);
        }

        public Builder setTitleRes(int titleId) {
            params.title = params.context.getText(titleId);
            return this;
        }

        public Builder setCustomTitle(View customTitleView) {
            params.customTitleView = customTitleView;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessageRes(messageId);
        }

        public Builder setMessageRes(int messageId) {
            params.message = params.context.getText(messageId);
            return this;
        }

        public Builder setIcon(int iconId) {
            params.iconId = iconId;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            params.icon = icon;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(params.context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(params.context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.negativeButtonText = text;
            params.negativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(params.context.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.neutralButtonText = text;
            params.neutralButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder makeCancelable() {
            return setCancelable(true);
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            params.onKeyListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            params.items = items;
            params.onClickListener = listener;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            params.adapter = adapter;
            params.onClickListener = listener;
            return this;
        }

        public Builder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn) {
            params.cursor = cursor;
            params.labelColumn = labelColumn;
            params.onClickListener = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                            DialogInterface.OnClickListener listener) {
            params.items = items;
            params.onClickListener = listener;
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                           DialogInterface.OnMultiChoiceClickListener listener) {
            params.items = items;
            params.onCheckboxClickListener = listener;
            params.checkedItems = checkedItems;
            params.isMultiChoice = true;
            return this;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        /** The dialog is shown at the bottom of the screen with the dialog window style. */
        public Builder applyStyle() {
            params.showAtBottom = true;
            return this;
        }

        public AlertDialog create() {
            return createWith(new AutoAlertDialogCreator());
        }

        public AlertDialog createWith(AlertDialogCreator creator) {
            return creator.create(theme, params);
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
