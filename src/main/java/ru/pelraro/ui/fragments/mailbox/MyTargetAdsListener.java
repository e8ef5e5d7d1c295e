/*
 * Callback that receives the list of ad sections once they load.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.util.List;

import ru.pelraro.ui.fragments.adapter.MyTargetSection;

public interface MyTargetAdsListener {
    void onAdsLoaded(List<MyTargetSection> sections);
}
