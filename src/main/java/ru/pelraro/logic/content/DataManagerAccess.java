/*
 * Access check that throws DataManagerNotReadyException, carrying the manager, whenever the
 * wrapped DataManager reports it is not initialized.
 */
package ru.pelraro.logic.content;

public class DataManagerAccess implements Accessibility {

    private final DataManager dataManager;

    public DataManagerAccess(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void ensureInitialized() throws DataManagerNotReadyException {
        if (!dataManager.isInitialized()) {
            throw new DataManagerNotReadyException(dataManager);
        }
    }

    public static class DataManagerNotReadyException extends AccessibilityException {

        /**
         * Keeps the manager so a handler can wait for its initialization before retrying.
         */
        private final DataManager mDataManager;

        public DataManagerNotReadyException(DataManager dataManager) {
            mDataManager = dataManager;
        }

        public DataManager getDataManager() {
            return mDataManager;
        }
    }
}
