/*
 * An AccessFragment that can return its host when that host is an AccessActivity.
 */
package ru.pelraro.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AccessFragment")
public class AccessFragment extends AbstractAccessFragment {

    /**
     * Returns null when the fragment is detached or its host is another kind of activity.
     */
    @Nullable
    public AccessActivity getAccessActivity() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof AccessActivity) {
            return (AccessActivity)fragmentActivity;
        }
        return null;
    }
}
