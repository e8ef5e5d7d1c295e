/*
 * Loads every app wall ad at once and blocks until each one reports either a load or no ad. It
 * then turns the banners into MyTargetSection objects, keeping the input order and dropping
 * wrappers whose ad has no banners. The work runs on the advertising executor.
 */
package ru.pelraro.logic.mytarget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "LoadMyTargetAdsCommand", logLevel = Level.D)
public class LoadMyTargetAdsCommand extends Command<Void, List<MyTargetSection>> {

    private static final Log LOG = Log.getLog(LoadMyTargetAdsCommand.class);

    private final Context context;
    private List<AppwallAdWrapper> wrappers;

    public LoadMyTargetAdsCommand(Context context, List<AppwallAdWrapper> wrappers) {
        // The command takes no parameters, so null is passed as its params.
        super(null);
        this.context = context;
        this.wrappers = wrappers;
    }

    // Counts down once per ad, whether it loaded or not
    private static class LatchedLoadListener implements NativeAppwallAd.AppwallAdListener {
        private final CountDownLatch latch;

        LatchedLoadListener(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onLoad(NativeAppwallAd ad) { latch.countDown(); }

        @Override
        public void onNoAd(String s, NativeAppwallAd ad) { latch.countDown(); }

        @Override
        public void onClick(NativeAppwallBanner banner, NativeAppwallAd ad) {}

        @Override
        public void onDisplay(@NonNull NativeAppwallAd ad) {}

        @Override
        public void onDismiss(NativeAppwallAd ad) {}
    }

    @Override
    protected List<MyTargetSection> onExecute(ExecutorSelector executorSelector) {
        List<MyTargetSection> result = new ArrayList<>();

        // The latch starts at the number of ads, and each listener counts it down once. Await
        // therefore returns only after every ad has answered, and with an empty list it returns at
        // once.
        final CountDownLatch latch = new CountDownLatch(wrappers.size());
        for (AppwallAdWrapper wrapper : wrappers) {
            // The listener is attached before load is called, so the ad's answer reaches the
            // latch.
            wrapper.getAd().setListener(new LatchedLoadListener(latch));
            wrapper.getAd().load();
        }
        try {
            // Await has no timeout, so this thread waits until every ad answers. An interrupt ends
            // the wait early, and processing continues with whatever banners the ads hold by then.
            latch.await();
        } catch (InterruptedException e) {}

        LOG.d("Loaded sections " + wrappers.size());

        for (AppwallAdWrapper wrapper: wrappers) {
            List<NativeAppwallBanner> banners = wrapper.getAd().getBanners();
            if (banners.size() == 0) continue;

            MyTargetSection section = new MyTargetSection(wrapper.getSectionId());
            section.setTitle(wrapper.getTitle(context));
            for (NativeAppwallBanner banner : banners) {
                // A single banner that needs highlighting is enough to highlight its whole
                // section.
                if (banner.isRequireCategoryHighlight()) {
                    section.setHighlighted(true);
                }
                // Sub-item banners go to the extra list and the rest to the main list, each in the
                // ad's own order.
                if (banner.isSubItem()) {
                    section.addExtraBanner(banner);
                } else {
                    section.addBanner(banner);
                }
            }
            result.add(section);
        }
        return result;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("ADVERTISING");
    }
}
