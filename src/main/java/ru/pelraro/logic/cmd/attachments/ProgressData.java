/*
 * Carries one progress report for an attachment: the progress value, the attachment name, an
 * optional total and whether stopping is allowed. A total of -1 means unknown, which hasTotal
 * tests. No setter changes any field after construction.
 */
package ru.pelraro.logic.cmd.attachments;

public class ProgressData {

    private final long mProgress;
    private final String mAttachName;
    private final long mTotal;
    private boolean mCanStopProgress;

    /**
     * Leaves the total unknown and allows stopping.
     */
    public ProgressData(final long progress, final String attachName) {
        this(progress, attachName, -1);
    }

    public ProgressData(final long progress, final String attachName, final long total) {
        mProgress = progress;
        mAttachName = attachName;
        mTotal = total;
        mCanStopProgress = true;
    }

    /**
     * Also leaves the total unknown. This is the only constructor that can forbid stopping.
     */
    public ProgressData(final long progress, final String attachName, final boolean canStopProgress) {
        mProgress = progress;
        mAttachName = attachName;
        mTotal = -1;
        mCanStopProgress = canStopProgress;
    }

    public String getAttachName() {
        return mAttachName;
    }

    public long getProgress() {
        return mProgress;
    }

    public long getTotal() {
        return mTotal;
    }

    public boolean isCanStopProgress() {
        return mCanStopProgress;
    }

    public boolean hasTotal() {
        // Only -1 marks an unknown total, so a total of 0 still counts as known.
        return mTotal != -1;
    }

    @Override
    public String toString() {
        return "ProgressData{" +
                "mProgress=" + mProgress +
                ", mAttachName='" + mAttachName + '\'' +
                ", mTotal=" + mTotal +
                ", mCanStopProgress=" + mCanStopProgress +
                '}';
    }
}
