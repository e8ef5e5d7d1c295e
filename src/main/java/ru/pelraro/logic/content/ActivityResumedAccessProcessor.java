/*
 * Queues the callbacks of accesses that failed because the activity was not resumed, and retries
 * them as accessed once the activity is resumed.
 */
package ru.pelraro.logic.content;

public class ActivityResumedAccessProcessor extends AccessProcessor<ActivityResumedAccessProcessor.Host> {

    private static final long serialVersionUID = 4283355213919622117L;

    public interface Host {
        boolean isActivityResumed();
    }

    @Override
    protected boolean isStateGoodEnoughForProblemResolve() {
        return super.isStateGoodEnoughForProblemResolve() && getHost().isActivityResumed();
    }

    public void onActivityNotResumed(AccessCallBack accessCallBack) {
        addAccessCallback(accessCallBack);
        // If the activity is resumed again already, retry at once rather than wait for
        // onActivityResumed.
        if (getHost().isActivityResumed()) {
            retryAccess();
        }
    }

    public void onActivityResumed() {
        retryAccess();
    }
}
