/*
 * Meta thread row with a category icon and snippet details. bindContent looks up the folder's icon
 * and color, colors the shared component, binds it, and then sets accessibility from the current
 * selection and multi-select state. The icon is a second selection target, and every selection
 * change refreshes the accessibility info.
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
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadHolderAccessibilityDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.SnippetConstructorDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;

public class FullMetaThreadViewHolder extends BaseViewHolder {
    @NonNull
    private final CommonHolderComponent component;
    @NonNull
    private ImageView iconView;
    /**
     * Created after the base constructor, so it is null while findViews and setupClickListeners
     * run. setSelectedState must not be reached from those hooks.
     */
    private MetaThreadHolderAccessibilityDelegate accessibilityDelegate;

    public FullMetaThreadViewHolder(@NonNull ViewGroup parent,
                                    @NonNull Context context,
                                    @NonNull StateManager stateManager,
                                    @NonNull MetaThreadActionListener actionListener) {
        super(parent, context, stateManager, actionListener);
        component = new CommonHolderComponent(parent, new SnippetConstructorDelegate());
        accessibilityDelegate = new MetaThreadHolderAccessibilityDelegate(context);
    }

    @Override
    protected void bindContent() {
        MetaThread metaThread = getThread();

        AppearanceData data = APPEARANCES.get(metaThread.getFolderId());
        if (data != null) {
            // mutate gives this row its own drawable state, so changes to it do not spread to
            // other drawables loaded from the same resource.
            iconView.setImageDrawable(itemView.getContext()
                    .getResources().getDrawable(data.getIconId()).mutate());
            int color = ContextCompat.getColor(getContext(), data.getColorId());
            // Color is applied before bind. For an unlisted folder id the icon and colors are left
            // untouched.
            component.applyColor(color);
        }
        component.bind(getContext(), metaThread);

        accessibilityDelegate.setupAccessibility(itemView, metaThread, isSelected(), getStateManager().isMultiSelect());
    }

    @Override
    protected void setupClickListeners() {
        super.setupClickListeners();
        // A tap on the icon toggles selection even outside multi-select mode, unlike a tap on the
        // row.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        iconView.setSelected(isSelected);
        // Rebuilt here because selection changes outside bindContent, which keeps the
        // accessibility info in step with the new state.
        accessibilityDelegate.setupAccessibility(itemView, getThread(), isSelected, getStateManager().isMultiSelect());
    }

    @Override
    protected void findViews() {
        iconView = itemView.findViewById(R.id.icon);
    }
}
