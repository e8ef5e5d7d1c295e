package ru.pelraro.ui.fragments.view.quickactions;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the action buttons a QuickActionView lays out behind a swiped row.
 */
public interface ActionsAdapter {

    int getCount();

    View getView(int position, ViewGroup parent);

    QuickActionsAdapter.ActionHolder getActionInfo(int position);
}
