package ru.pelraro.ui.bottomsheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A dialog whose content sits in a hideable bottom sheet driven by a {@link CustomBottomSheetBehavior};
 * a touch outside the sheet cancels a cancelable dialog.
 */
public class CustomBottomSheetDialog extends AppCompatDialog {

    private final CustomBottomSheetBehavior<FrameLayout> behavior = new CustomBottomSheetBehavior<>();
    private boolean cancelable = true;

    public CustomBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        behavior.setHideable(true);
    }

    @Override
    public void setContentView(View view) {
        CoordinatorLayout root = new CoordinatorLayout(getContext());
        root.setOnClickListener(v -> {
            if (cancelable && isShowing()) {
                cancel();
            }
        });
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setClickable(true);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setBehavior(behavior);
        sheet.addView(view);
        root.addView(sheet, params);
        super.setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        behavior.setHideable(cancelable);
    }

    public CustomBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
