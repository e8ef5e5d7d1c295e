/*
 * Meta thread row with neither icon nor snippet. A checkbox handles selection, and the shared
 * component is built with NoSnippetConstructorDelegate. bindContent applies the folder's color
 * when APPEARANCES lists it, then binds the component. The checkbox and the row's selected flag
 * are kept equal through setSelectedState, guarded by updatingCheckBox.
 */
package ru.pelraro.ui.fragments.adapter.metathreads.holders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.fragments.adapter.metathreads.CommonHolderComponent;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.NoSnippetConstructorDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;

public class NoAvatarNoSnippetMetaThreadViewHolder extends BaseViewHolder {

    @NonNull
    private final CommonHolderComponent component;
    @NonNull
    private CheckBox checkBox;
    /**
     * Set only while setChecked runs inside setSelectedState.
     */
    private boolean updatingCheckBox;

    public NoAvatarNoSnippetMetaThreadViewHolder(@NonNull ViewGroup parent,
                                                 @NonNull Context context,
                                                 @NonNull StateManager stateManager,
                                                 @NonNull MetaThreadActionListener actionListener) {
        super(parent, context, stateManager, actionListener);
        component = new CommonHolderComponent(parent, new NoSnippetConstructorDelegate());
    }

    @Override
    protected void bindContent() {
        MetaThread metaThread = getThread();

        AppearanceData data = APPEARANCES.get(metaThread.getFolderId());
        if (data != null) {
            // An unlisted folder id skips coloring, so colors from an earlier bind stay on this
            // holder.
            component.applyColor(ContextCompat.getColor(getContext(), data.getColorId()));
        }

        component.bind(getContext(), metaThread);
    }

    @Override
    protected void findViews() {
        checkBox = itemView.findViewById(R.id.meta_thread_checkbox);
    }

    @Override
    protected void setupClickListeners() {
        super.setupClickListeners();
        // Changes made through setSelectedState are ignored here, so each change is
        // reported once.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (updatingCheckBox) {
                    return;
                }
                // Passes isChecked rather than !isSelected(), so the new selection matches what
                // the box shows. After a user tap, setSelectedState calls setChecked with the
                // value the box already has, and CompoundButton fires no callback for an unchanged
                // value.
                onItemSelectionChanged(isChecked, OnMailItemSelectedListener.SelectionChangedReason.CHECKBOX_CLICK);
            }
        });
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        super.setSelectedState(isSelected);
        // The flag keeps the checked-change listener set above from reporting this change.
        updatingCheckBox = true;
        // Trace: a plain click in multi-select on a selected row calls setSelectedState(false).
        // setChecked(false) triggers the listener, which returns at the flag check, so the change
        // is reported once.
        checkBox.setChecked(isSelected);
        updatingCheckBox = false;
    }
}
