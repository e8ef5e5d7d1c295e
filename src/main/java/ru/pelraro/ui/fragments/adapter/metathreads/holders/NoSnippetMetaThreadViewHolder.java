/*
 * Meta thread row with a category icon but no snippet. The shared component uses
 * NoSnippetConstructorDelegate. bindContent sets the folder's icon and color when APPEARANCES
 * lists the folder id, then binds the component. The icon works as an extra selection target, and
 * its selected flag mirrors the row's.
 */
package ru.pelraro.ui.fragments.adapter.metathreads.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vk.qr.R;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.fragments.adapter.metathreads.CommonHolderComponent;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.NoSnippetConstructorDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;

public class NoSnippetMetaThreadViewHolder extends BaseViewHolder {

    @NonNull
    private final CommonHolderComponent component;
    @NonNull
    private ImageView iconView;

    public NoSnippetMetaThreadViewHolder(@NonNull ViewGroup parent,
                                         @NonNull Context context,
                                         @NonNull StateManager stateManager,
                                         @NonNull MetaThreadActionListener actionListener) {
        super(parent, context, stateManager, actionListener);
        // Built after the base constructor, so it is still null while findViews and
        // setupClickListeners run from there.
        component = new CommonHolderComponent(parent, new NoSnippetConstructorDelegate());
    }

    @Override
    protected void bindContent() {
        MetaThread metaThread = getThread();

        AppearanceData data = APPEARANCES.get(metaThread.getFolderId());
        if (data != null) {
            iconView.setImageDrawable(itemView.getContext()
                    .getResources().getDrawable(data.getIconId()).mutate());
            // For an unlisted folder id neither icon nor colors change.
            component.applyColor(ContextCompat.getColor(getContext(), data.getColorId()));
        }

        component.bind(getContext(), metaThread);
    }

    @Override
    protected void findViews() {
        iconView = itemView.findViewById(R.id.icon);
    }

    @Override
    protected void setupClickListeners() {
        super.setupClickListeners();
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the icon toggles selection in any mode. Only a tap on the row body
                // opens the thread.
                onItemSelectionChanged(!isSelected(), OnMailItemSelectedListener.SelectionChangedReason.AVATAR_CLICK);
            }
        });
        iconView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemSelectionChanged(!isSelected(), OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK);
                return true;
            }
        });
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        super.setSelectedState(isSelected);
        // Keeps the icon's selected flag equal to the row's.
        iconView.setSelected(isSelected);
    }
}
