package ru.pelraro.logic.shrink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwapFiles {
    /**
     * Three renames: first to first.bck, second to first, first.bck to second. For "a.db" and
     * "b.db" the backup is "a.db.bck", and afterwards the files have traded names.
     */
    protected List<SwapAction> createSwapActions(String first, String second) {
        String temp = first + ".bck";
        List<SwapAction> actions = new ArrayList<>();
        actions.add(createAction(first, temp));
        actions.add(createAction(second, first));
        actions.add(createAction(temp, second));
        return actions;
    }

    /**
     * Swaps first and second through a backup file.
     * If a step fails, the completed steps are moved back;
     * if that fails too, the files of the completed steps are deleted.
     * @param first original file
     * @param second file to replace original
     * @return true if operation was successful, false otherwise
     */
    public boolean swap(String first, String second) {
        SwapResult result = performSwap(first, second);
        if(result.isSuccessful()) {
            return true;
        }
        // canRestore performs the rollback; cleanup runs only when rolling back fails part way.
        if(!result.canRestore()) {
            result.cleanup();
        }
        return false;
    }

    /**
     * Stops at the first failed rename; only renames that succeeded are recorded, so rollback
     * never touches the failed step.
     */
    protected SwapResult performSwap(String first, String second) {
        List<SwapAction> actions = createSwapActions(first, second);
        SwapResult result = new SwapResult();
        for(SwapAction action : actions) {
            if(action.moveFirstToSecond()) {
                result.addAction(action);
            }
            else {
                return result.setSuccess(false);
            }
        }
        return result.setSuccess(true);
    }

    protected SwapAction createAction(String source, String destination) {
        return new SwapAction(source, destination);
    }

    protected static class SwapResult {
        private boolean succeeded;
        private List<SwapAction> actions = new ArrayList<>();

        /**
         * Deletes both paths of every recorded step, newest first; this can remove data and is
         * only a last resort.
         */
        public void cleanup() {
            for(SwapAction action : getReversedActions()) {
                action.delete();
            }
        }

        /**
         * Reverse order so later renames are undone first; undoing step one first would collide
         * with the file step two moved into place.
         */
        protected List<SwapAction> getReversedActions() {
            List<SwapAction> reversed = new ArrayList<>(this.actions);
            Collections.reverse(reversed);
            return reversed;
        }

        /**
         * Will move all of the successful actions back
         * @return true if restoration was successful, false otherwise
         */
        public boolean canRestore() {
            // Stops at the first failed undo, leaving earlier steps still applied for cleanup to
            // delete.
            for(SwapAction action : getReversedActions()) {
                if(!action.moveSecondToFirst()) {
                    return false;
                }
            }
            return true;
        }

        public void addAction(SwapAction action) {
            this.actions.add(action);
        }

        public boolean isSuccessful() {
            return succeeded;
        }

        public SwapResult setSuccess(boolean succeeded) {
            this.succeeded = succeeded;
            return this;
        }
    }
}
