package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.ui.dialogs.ArraySelectionDialog;
import ru.pelraro.ui.fragments.adapter.ListPopupAdapter;

/**
 * A popup list of actions, optionally under a header view.
 */
public class ListPopupWindow<T extends ArraySelectionDialog.ActionEnum> extends PopupWindow {

    private final ListView listView;

    public ListPopupWindow(Context context, List<T> items, @Nullable View headerView) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (headerView != null) {
            content.addView(headerView);
        }
        listView = new ListView(context);
        listView.setAdapter(new ListPopupAdapter<>(context, items));
        content.addView(listView);
        setContentView(content);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.thread_header_popup_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.thread_header_popup_background));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener2(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
