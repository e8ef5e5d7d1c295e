package ru.pelraro.logic.appupdates;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.List;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * In-app updates through the store: when an update is available and a configured rule matches its
 * priority or age, the screen is asked to offer it with the rule's flow.
 */
@LogConfig(logTag = "MailAppUpdateManager")
public class MailAppUpdateManager extends BaseAppUpdateManager {

    private static final Log LOG = Log.getLog(MailAppUpdateManager.class);

    private final AppUpdateManager updateManager;
    @Nullable
    private AppUpdateInfo pendingInfo;
    @Nullable
    private AppUpdateFlowType pendingFlow;

    private final InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            notifyDownloaded();
        }
    };

    public MailAppUpdateManager(Context context) {
        super(context);
        updateManager = AppUpdateManagerFactory.create(this.context);
    }

    @Override
    public void onResume() {
        updateManager.registerListener(installListener);
        updateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                notifyDownloaded();
                return;
            }
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                return;
            }
            AppUpdateRule rule = findRule(info);
            AppUpdateFlowListener listener = getFlowListener();
            if (rule != null && listener != null) {
                pendingInfo = info;
                pendingFlow = rule.getFlowType();
                listener.onUpdateRequired();
            }
        });
    }

    @Override
    public void onPause() {
        updateManager.unregisterListener(installListener);
    }

    @Override
    public void startUpdate(Activity activity) {
        AppUpdateInfo info = pendingInfo;
        if (info == null || pendingFlow == null) {
            return;
        }
        int type = pendingFlow == AppUpdateFlowType.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        if (!info.isUpdateTypeAllowed(type)) {
            return;
        }
        try {
            updateManager.startUpdateFlowForResult(info, type, activity, RequestCode.APP_UPDATE_TRIGGERED.id());
        } catch (IntentSender.SendIntentException e) {
            LOG.e("Unable to start update flow", e);
        }
        pendingInfo = null;
    }

    @Override
    public void completeUpdate() {
        updateManager.completeUpdate();
    }

    private void notifyDownloaded() {
        AppUpdateFlowListener listener = getFlowListener();
        if (listener != null && pendingFlow != AppUpdateFlowType.FLEXIBLE) {
            listener.onFlowResult(AppUpdateFlowType.FLEXIBLE_ACCEPT);
        }
    }

    /**
     * The first rule whose range holds the update's priority or age, and whose interval since the
     * last prompt has passed.
     */
    @Nullable
    private AppUpdateRule findRule(AppUpdateInfo info) {
        List<? extends AppUpdateRule> rules = ConfigurationRepository.from(context).getConfiguration()
                .getAppUpdateInfo().getValue1();
        long sincePrompt = System.currentTimeMillis() - getLastPromptTime();
        for (AppUpdateRule rule : rules) {
            if (rule.getType() == null || sincePrompt < rule.getInterval() * 1000L) {
                continue;
            }
            Integer staleness = info.clientVersionStalenessDays();
            int value = rule.getType() == AppUpdateRuleType.PRIORITY ? info.updatePriority()
                    : staleness == null ? 0 : staleness;
            if (value >= rule.getMin() && value <= rule.getMax()) {
                return rule;
            }
        }
        return null;
    }
}
