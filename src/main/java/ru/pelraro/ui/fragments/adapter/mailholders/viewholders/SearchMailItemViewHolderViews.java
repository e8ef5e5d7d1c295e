/*
 * Row views for search results: the base fields plus a folder label, looked up after the base
 * constructor has filled in the rest.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders;

import android.view.View;
import android.widget.TextView;

import com.fly.app.mail.R;

public class SearchMailItemViewHolderViews extends MailItemViewHolderViews {

    public final TextView folderView;

    public SearchMailItemViewHolderViews(View view) {
        super(view);
        folderView = (TextView) view.findViewById(R.id.folder);
    }
}
