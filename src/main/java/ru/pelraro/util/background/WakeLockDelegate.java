/*
 * Hands out wake lock objects that either hold a real partial CPU wake lock tagged with the given
 * prefix or do nothing, so callers can acquire and release unconditionally.
 */
package ru.pelraro.util.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;

/**
 * Способ удержать процессор от усыпления
 */
public class WakeLockDelegate {

    private final boolean enabled;
    private final String tag;

    public WakeLockDelegate(boolean enabled, String tagPrefix) {
        this.enabled = enabled;
        // The tag is the prefix plus a fixed suffix; a prefix of Sync yields Sync_wake_lock_tag.
        this.tag = tagPrefix + "_wake_lock_tag";
    }

    @NonNull
    public WakeLock createWakeLock(Context context) {
        if (enabled) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
                return new RealWakeLock(wakeLock);
            }
        }
        // Also reached when locks are enabled but the power service is unavailable.
        return new StubWakeLock();
    }

    public interface WakeLock {
        void acquire();

        void release();
    }

    public static class StubWakeLock implements WakeLock {
        @Override
        public void acquire() {

        }

        @Override
        public void release() {

        }
    }

    public static class RealWakeLock implements WakeLock {

        public final PowerManager.WakeLock wakeLock;

        public RealWakeLock(PowerManager.WakeLock wakeLock) {
            this.wakeLock = wakeLock;
        }

        /**
         * Acquired with no timeout, so the lock stays held until release or finalization.
         */
        @SuppressLint("WakelockTimeout")
        @Override
        public void acquire() {
            synchronized (wakeLock) {
                wakeLock.acquire();
            }
        }

        @Override
        public void release() {
            releaseIfHeld();
        }

        @Override
        protected void finalize() throws Throwable {
            // Releases a lock that is still held when the wrapper is garbage collected.
            releaseIfHeld();
            super.finalize();
        }

        /**
         * Checking isHeld first keeps a second release, or a release after finalize, from
         * releasing a lock that is not held. Synchronizing on the lock keeps the check and the
         * release together.
         */
        private void releaseIfHeld() {
            synchronized (wakeLock) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }
}
