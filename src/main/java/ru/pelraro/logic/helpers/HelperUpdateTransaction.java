package ru.pelraro.logic.helpers;

/**
 * Describes one pending change to a helper. A null field means that field is left unchanged.
 */
public class HelperUpdateTransaction {
    private final int helperId;
    private Boolean state;
    private Boolean show;
    private Boolean close;
    private boolean timeUpdated;

    public HelperUpdateTransaction(int helperId) {
        this.helperId = helperId;
    }

    /**
     * Unboxes close; calling this without hasClose() throws NullPointerException because close is
     * never set here.
     */
    public boolean getClose() {
        return close;
    }

    public int getHelperId() {
        return helperId;
    }

    /**
     * The helper id, under the name the update listeners use for it.
     */
    public int getIndex() {
        return helperId;
    }

    /**
     * A transaction that changes neither state, show nor close (for example one that only marks
     * the time updated) stays on the device and is not sent to the server.
     */
    public boolean isLocalOnly() {
        return !hasState() && !hasChange();
    }

    /**
     * Throws NullPointerException unless withShow() was called first.
     */
    public boolean getShow() {
        return show;
    }

    /**
     * Check hasState() first; unset state unboxes null.
     */
    public boolean getState() {
        return state;
    }

    public boolean hasClose() {
        return close != null;
    }

    /**
     * A state change alone does not count as a change.
     */
    public boolean hasChange() {
        return hasShow() || hasClose();
    }

    public boolean hasShow() {
        return show != null;
    }

    public boolean hasState() {
        return state != null;
    }

    public boolean getTimeUpdated() {
        return timeUpdated;
    }

    public HelperUpdateTransaction markTimeUpdated() {
        timeUpdated = true;
        return this;
    }

    public HelperUpdateTransaction withShow() {
        show = true;
        return this;
    }

    public HelperUpdateTransaction withState(boolean state) {
        this.state = state;
        return this;
    }

}
