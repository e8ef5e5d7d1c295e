/*
 * Checks whether an activity can take part in an access, failing with a NotResumedException that
 * carries the activity's class name.
 */
package ru.pelraro.logic.content;

import ru.pelraro.ui.BaseMailActivity;

public class ActivityAccess implements Accessibility {

    private BaseMailActivity activity;

    public ActivityAccess(BaseMailActivity activity) {
        this.activity = activity;
    }

    /**
     * Throws {@link ActivityAccess.NotResumedException} if current activity is not resumed
     * @throws AccessibilityException if current activity is not resumed
     */
    public void ensureResumed() throws AccessibilityException {
        // The resumed state is judged by isViewAttached on the activity.
        if(!activity.isViewAttached()) {
            throw new NotResumedException(activity.getClass().getName());
        }
    }

    public static class NotResumedException extends AccessibilityException {
        private static final long serialVersionUID = 7382991207582821361L;

        /**
         * Read only by toString; the exception is built without a detail message, so getMessage
         * returns null.
         */
        private final String mActivityName;

        public NotResumedException(String activityName) {
            super();
            mActivityName = activityName;
        }

        @Override
        public String toString() {
            return "NotResumedException{" +
                    "mActivityName='" + mActivityName + '\'' +
                    '}';
        }
    }
}
