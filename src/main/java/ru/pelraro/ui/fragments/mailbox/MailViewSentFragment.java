/*
 * MailViewFragment variant for sent mail. It fills FROM, CC and TO from the header info, gives TO
 * its own label view, and uses sent-specific header and hidden-block layouts.
 * refreshAddressBlocks, updateCollapsed and showFromAddress run the parent version first and then
 * add their own steps.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailViewSentFragment", logLevel = Level.D)
public class MailViewSentFragment extends MailViewFragment {

    @Override
    protected void refreshAddressBlocks() {
        super.refreshAddressBlocks();
        // Nothing is filled until header info is available; the parent's refresh has already run
        // at this point.
        if (getHeaderInfo() != null) {
            setLetterViewValue(LetterViewType.FROM, getHeaderInfo().getFrom());
            setLetterViewValue(LetterViewType.CC, getHeaderInfo().getCc());
            // Each divider is bound before its getter is used. The CC divider shows only when CC
            // is non-empty, and the TO divider only when TO is non-empty.
            bindCcTopDivider();
            getCcTopDivider().setVisibility(TextUtils.isEmpty(getHeaderInfo().getCc()) ? View.GONE : View.VISIBLE);
            bindToTopDivider();
            getToTopDivider().setVisibility(!TextUtils.isEmpty(getHeaderInfo().getTo()) ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    @Override
    protected View createLetterView(@NonNull LetterViewType from) {
        // Only TO gets a custom view, a label with R.string.to_is_empty; every other type falls
        // through to the parent.
        switch (from){
            case TO:
                return createToLabel(R.string.to_is_empty);
        }
        return super.createLetterView(from);
    }

    @NonNull
    private View createToLabel(final int toLabel) {
        // Inflated with no parent, so no root layout params are applied until the caller attaches
        // it.
        View placeHolder = LayoutInflater.from(getActivity()).inflate(R.layout.mailview_header_to_label, null);
        TextView labelView = (TextView) placeHolder.findViewById(R.id.label);
        labelView.setText(toLabel);
        return placeHolder;
    }

    @Nullable
    @Override
    protected View createLetterHeaderView(@NonNull LetterViewType to) {
        // Only TO has a header view here, the parent's TO letter view; every other type gets null
        // and does not reach the parent's method.
        switch (to){
            case TO:
                return getToLetterView();
        }
        return null;
    }

    @Override
    protected boolean updateCollapsed(final boolean collapsed) {
        // The header's activated state changes only when the parent reports a real update:
        // expanding sets it, collapsing clears it, and then a redraw is requested.
        boolean isUpdated = super.updateCollapsed(collapsed);
        if(isUpdated){
            getHeaderView().setActivated(!collapsed);
            getHeaderView().invalidate();
        }
        return isUpdated;
    }

    @Override
    protected void showFromAddress(HeaderInfo headerInfo) {
        super.showFromAddress(headerInfo);
        // After the parent shows the sender, the TO value is filled as well.
        setLetterViewValue(LetterViewType.TO, headerInfo.getTo());
    }

    @Override
    protected int getHeaderFromToLayout() {
        return R.layout.mailview_header_from_to_sent;
    }

    @Override
    protected int getHiddenBlockFromToLayout() {
        return R.layout.hidden_block_from_to_sent;
    }
}
