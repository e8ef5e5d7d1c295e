package ru.pelraro.logic.helpers;

/**
 * One helper as the server reports it: its id, on/off state, last change time and how often it
 * was shown and closed.
 */
public class DTOHelper {

    private final int helperId;
    private final boolean state;
    private final long time;
    private final int showCount;
    private final int closeCount;

    public DTOHelper(int helperId, boolean state, long time, int showCount, int closeCount) {
        this.helperId = helperId;
        this.state = state;
        this.time = time;
        this.showCount = showCount;
        this.closeCount = closeCount;
    }

    public int getHelperId() {
        return helperId;
    }

    public boolean getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getCloseCount() {
        return closeCount;
    }
}
