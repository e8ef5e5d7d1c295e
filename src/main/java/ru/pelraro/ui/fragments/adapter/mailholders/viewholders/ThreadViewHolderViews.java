/*
 * Row views for a thread, which add a counter text view to the base fields that the superclass
 * finds.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders;

import android.view.View;
import android.widget.TextView;

import com.vk.search.R;

public class ThreadViewHolderViews extends MailItemViewHolderViews {
    public final TextView counterView;

    public ThreadViewHolderViews(View view) {
        super(view);
        counterView = (TextView) view.findViewById(R.id.counter);
    }
}
