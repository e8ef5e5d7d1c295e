package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.Authenticator.R;

/**
 * Collects error texts and shows each as a row; a divider sits under every row except the last.
 */
public class RegErrorsView extends LinearLayout implements RegErrorsViewInterface {
    public RegErrorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegErrorsView(Context context) {
        this(context, null);
    }

    private LinearLayout container;
    private ArrayList<String> errors;

    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        errors = new ArrayList<>();
        LayoutInflater li = LayoutInflater.from(getContext());
        View v = li.inflate(R.layout.s, this);
        container = (LinearLayout) v.findViewById(R.id.l0);
    }

    @Override
    public List<String> getErrors() {
        return errors;
    }

    @Override
    public void addError(String error) {
        // Only stored; nothing is shown until show().
        errors.add(error);
    }

    @Override
    public void clearErrors() {
        // Views are only removed when errors are stored, so calling show() twice without clearing
        // adds the rows twice.
        if (!errors.isEmpty()) {
            errors.clear();
            container.removeAllViews();
            container.setVisibility(GONE);
        }
    }

    @Override
    public void show() {
        View lastDivider = null;
        for (int i = 0; i < errors.size(); ++i) {
            LayoutInflater li = LayoutInflater.from(getContext());
            RelativeLayout layout = (RelativeLayout) li.inflate(R.layout.r, null);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            TextView txtMsg = (TextView) layout.findViewById(R.id.M);
            lastDivider = layout.findViewById(R.id.L);
            txtMsg.setText(errors.get(i));
            container.addView(layout);
        }
        // Hides the divider of the last row.
        if (null != lastDivider) {
            lastDivider.setVisibility(GONE);
        }
        container.setVisibility(VISIBLE);
    }
}
