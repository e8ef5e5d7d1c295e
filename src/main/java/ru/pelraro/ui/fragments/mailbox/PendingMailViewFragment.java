/*
 * Fragment whose view is the inflated pending_fragment layout, tagged with a fixed item id.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fly.app.mail.R;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PendingMailViewFragment")
public class PendingMailViewFragment extends BaseMailFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the layout's root has no parent while inflating, so its layout_
        // attributes are not turned into layout params.
        View view = inflater.inflate(R.layout.pending_fragment, null);
        // item id that marks the pending placeholder
        view.setTag(R.id.tag_item_id, -2L);
        return view;
    }
}
