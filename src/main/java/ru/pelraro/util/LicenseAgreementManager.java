/*
 * Answers questions about the license agreement from the current license config and lets callers
 * subscribe to acceptance. Every query rereads the config through ConfigurationRepository, so
 * results follow config changes without any caching here. Validity combines the configured
 * agreement date with the privacy policy acceptance date stored by CommonDataManager. Accepting
 * notifies the registered listeners first and then asks AccountRelocationManager for its key.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.relocation.AccountRelocationManager;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.TimeUtils;

@LogConfig(logTag = "LicenseAgreementManager", logLevel = Level.D)
public class LicenseAgreementManager {

    private static final Log log = Log.getLog(LicenseAgreementManager.class);

    private final AccountRelocationManager accountRelocationManager;
    /**
     * The list is copy-on-write, so notification iterates a snapshot, and a listener may add or
     * remove listeners from onLicenseAccepted without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<LicenseAgreementListener> listeners = new CopyOnWriteArrayList<>();
    private final Context context;

    public interface LicenseAgreementListener {
        void onLicenseAccepted();
    }

    public LicenseAgreementManager(Context context, AccountRelocationManager accountRelocationManager) {
        this.context = context;
        this.accountRelocationManager = accountRelocationManager;
    }

    private Configuration.LicenseAgreementConfig getLicenseConfig() {
        return ConfigurationRepository.from(context).getConfiguration().getLicenseAgreementConfig();
    }

    private void notifyListenersAccepted() {
        log.d("Notify listeners about accept license agreement");
        for (LicenseAgreementListener listener : listeners) {
            listener.onLicenseAccepted();
        }
    }

    /**
     * Maps a checkbox mode to a pre-checked state. ALWAYS gives true. ONLY_FIRST_TIME gives true
     * only while CommonDataManager.isAppInForeground returns false. Any other value gives false.
     */
    private boolean shouldCheckNewsletters(Configuration.LicenseAgreementConfig.NewslettersCheckbox checkbox) {
        switch (checkbox) {
            case ALWAYS:
                return true;
            case ONLY_FIRST_TIME:
                return !CommonDataManager.getInstance(context).isAppInForeground();
            default:
                return false;
        }
    }

    /**
     * Compares by day with TimeUtils. The result is true when an agreement date is set, today is
     * that day or later, and the policy was never accepted or was accepted on an earlier day.
     * Example: with an agreement date of the 10th, today the 12th and the policy accepted on the
     * 9th, the result is true. Acceptance on the 10th gives false, and so does an agreement date
     * of the 15th.
     */
    public boolean isAgreementValid() {
        Date currentAgreement = getAgreementDate();
        Date policyDate = CommonDataManager.getPrivacyPolicyAcceptanceDate(context);
        Date now = new Date();

        return currentAgreement != null
                && (TimeUtils.isSameDay(now.getTime(), currentAgreement.getTime()) || TimeUtils.isAfterDay(now.getTime(), currentAgreement.getTime()))
                && (policyDate == null || TimeUtils.isBeforeDay(policyDate.getTime(), currentAgreement.getTime()));
    }

    public Date getAgreementDate() {
        return getLicenseConfig().getDate();
    }

    /**
     * Listeners run on the calling thread before getOrCreateKey is called.
     */
    public void acceptLicenseAgreement() {
        notifyListenersAccepted();
        accountRelocationManager.getOrCreateKey();
    }

    public boolean isAgreementFlagSet() {
        return getLicenseConfig().isAgreementFlagSet();
    }

    public boolean isAgreementRequiredFlag() {
        return getLicenseConfig().isAgreementRequired();
    }

    public boolean isNewslettersEnabled() {
        return shouldCheckNewsletters(getLicenseConfig().getNewslettersCheckbox());
    }

    public boolean isNewslettersFirstTimeOnly() {
        return shouldCheckNewsletters(getLicenseConfig().getAdditionalNewslettersCheckbox());
    }

    @NonNull
    public static LicenseAgreementManager getInstance(Context context) {
        return Locator.from(context).locate(LicenseAgreementManager.class);
    }

    public void addListener(LicenseAgreementListener listener) {
        listeners.add(listener);
    }

    public boolean isAgreementNeeded() {
        return getAgreementDate() == null || !isAgreementValid();
    }

    /** Accepted unless terms in force wait for the user's acceptance (none configured: nothing to accept). */
    public boolean isAgreementAccepted() {
        return !isAgreementValid();
    }

    public boolean hasAgreementDate() {
        return getAgreementDate() != null;
    }

    public void removeListener(LicenseAgreementListener listener) {
        listeners.remove(listener);
    }
}
