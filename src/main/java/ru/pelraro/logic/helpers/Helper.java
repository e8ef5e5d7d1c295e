package ru.pelraro.logic.helpers;

/**
 * Stored state of one helper (a hint or an option kept on the server per account): its flag, when
 * it last changed, and how often it was shown and closed. Immutable.
 */
public class Helper {

    private final boolean state;
    private final long time;
    private final int showCount;
    private final int closeCount;

    public Helper(boolean state, long time, int showCount, int closeCount) {
        this.state = state;
        this.time = time;
        this.showCount = showCount;
        this.closeCount = closeCount;
    }

    public boolean getState() {
        return state;
    }

    /** Helpers that stand for an option keep it in the flag. */
    public boolean isEnabled() {
        return state;
    }

    /** Hint helpers set the flag once shown. */
    public boolean isShown() {
        return state;
    }

    /** A helper whose flag is set is still waiting to be shown to the user. */
    public boolean isNeedToShow() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public long getLastShowTime() {
        return time;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getCloseCount() {
        return closeCount;
    }

    @Override
    public String toString() {
        return "Helper{state=" + state + ", time=" + time + ", showCount=" + showCount + ", closeCount=" + closeCount + '}';
    }
}
