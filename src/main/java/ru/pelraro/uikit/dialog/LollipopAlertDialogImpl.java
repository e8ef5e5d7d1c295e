/*
 * Builds a framework AlertDialog from AlertParams and implements AlertDialog by forwarding calls
 * to it. For showAtBottom the builder gets no title, and each time the dialog is shown its window
 * is resized to the theme's maximum width, moved to the bottom and given the theme's animation and
 * background. The dialog's show listener belongs to this class. setOnShowListener only stores the
 * caller's listener, which is invoked after that layout step, so the bottom layout and the
 * caller's listener both run.
 */
package ru.pelraro.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ru.pelraro.uikit.R;

public class LollipopAlertDialogImpl implements AlertDialog {

    private android.app.AlertDialog dialog;

    private DialogInterface.OnShowListener onShowListener;

    LollipopAlertDialogImpl(final AlertController.AlertParams params, int themeResId) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(params.context, themeResId);
        // Bottom dialogs are built without a title.
        if (!params.showAtBottom) builder.setTitle(params.title);
        builder.setItems(params.items, params.onClickListener);
        builder.setCustomTitle(params.customTitleView);
        builder.setMessage(params.message);
        builder.setIcon(params.icon);
        builder.setIcon(params.iconId);
        builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        builder.setNeutralButton(params.neutralButtonText, params.neutralButtonListener);
        builder.setCancelable(params.cancelable);
        builder.setOnCancelListener(params.onCancelListener);
        builder.setOnDismissListener(params.onDismissListener);
        builder.setOnKeyListener(params.onKeyListener);
        builder.setAdapter(params.adapter, params.onClickListener);
        builder.setCursor(params.cursor, params.onClickListener, params.labelColumn);
        // Multi-choice and single-choice lists are set up only when their flag is set, both from
        // params.items.
        if (params.isMultiChoice)
            builder.setMultiChoiceItems(params.items, params.checkedItems, params.onCheckboxClickListener);
        if (params.isSingleChoice)
            builder.setSingleChoiceItems(params.items, params.checkedItem, params.onClickListener);
        builder.setView(params.view);
        builder.setOnItemSelectedListener(params.onItemSelectedListener);
        builder.setInverseBackgroundForced(params.forceInverseBackground);
        dialog = builder.create();
        // The show listener is installed after create(); a later setOnShowListener call is invoked
        // from it, after the bottom layout is applied.
        setupShowListener(params);
    }

    /**
     * Reads android:maxWidth from the style; when the attribute is absent the result is -1, which
     * the window treats as MATCH_PARENT, so the dialog fills the width.
     */
    private int getDialogMaxWidth() {
        int maxWidthAttrs[] = new int[]{android.R.attr.maxWidth};
        TypedArray a = getContext().getTheme().obtainStyledAttributes(R.style.a, maxWidthAttrs);
        try {
            return a.getDimensionPixelSize(0, -1);
        } finally {
            // The TypedArray is recycled even when reading throws.
            a.recycle();
        }
    }

    private void applyWindowStyle() {
        // Both values come from the dialog context's theme through the styleable; a missing
        // background colour becomes 0, which gives a transparent ColorDrawable.
        TypedArray attr = getContext().obtainStyledAttributes(R.styleable.J);
        int animationId = attr.getResourceId(R.styleable.J_android_windowAnimationStyle, 0);
        if (animationId != -1) {
            dialog.getWindow().setWindowAnimations(animationId);
        }
        int bgId = attr.getColor(R.styleable.J_android_colorBackground, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(bgId));
        attr.recycle();
    }

    @Override
    public void setButton(int i, CharSequence text, final DialogInterface.OnClickListener onClickListener) {
        getDialog().setButton(i, text, onClickListener);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence text, final DialogInterface.OnClickListener onClickListener) {
        getDialog().setButton(text, onClickListener);
    }

    private void setupShowListener(final AlertController.AlertParams params) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The bottom layout is applied on each show, after the window exists, and before
                // the caller's listener runs.
                if (params.showAtBottom) {
                    int maxWidth = getDialogMaxWidth();
                    LollipopAlertDialogImpl.this.dialog.getWindow().setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LollipopAlertDialogImpl.this.dialog.getWindow().setGravity(Gravity.BOTTOM);
                    applyWindowStyle();
                }
                if (onShowListener != null) {
                    onShowListener.onShow(dialog);
                }
            }
        });
    }

    @Override
    public TextView getMessageView() {
        // The framework layout's message view, looked up by its standard id.
        return (TextView) getDialog().findViewById(android.R.id.message);
    }

    @Override
    public void cancel() {
        getDialog().cancel();
    }

    @Override
    public void dismiss() {
        getDialog().dismiss();
    }

    @Override
    public android.app.AlertDialog getDialog() {
        return dialog;
    }

    @Override
    public Button getButton(int id) {
        return getDialog().getButton(id);
    }

    @Override
    public Context getContext() {
        return getDialog().getContext();
    }

    @Override
    public ListView getListView() {
        return getDialog().getListView();
    }

    @Override
    public boolean isShowing() {
        return getDialog().isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        getDialog().setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        getDialog().setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setIcon(int id) {
        getDialog().setIcon(id);
    }

    @Override
    public void setMessage(CharSequence message) {
        getDialog().setMessage(message);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        getDialog().setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        getDialog().setOnDismissListener(listener);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        // Only stored; the dialog keeps the internal listener, which forwards to this one.
        onShowListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        getDialog().setTitle(title);
    }

    @Override
    public void show() {
        getDialog().show();
    }

}
