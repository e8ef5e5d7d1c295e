/*
 * Converts the scheduled-send section of a parsed configuration into an immutable value object
 * that holds the enabled flag, default tab and delay. map reads the three fields once and copies
 * them. equals and hashCode compare all three fields, so two mappings of the same settings count
 * as equal.
 */
package ru.pelraro.config.dto;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOScheduledSendMapper implements DTOMapper<DTOConfiguration.Config.ScheduleSendConfig, Configuration.Schedule> {

    @Override
    public Configuration.Schedule map(DTOConfiguration.Config.ScheduleSendConfig source) {
        // The delay is unboxed with intValue() and then widened back to long, so a value outside
        // the int range wraps; a null delay throws NullPointerException.
        return new ScheduledSendConfig(source.isEnabled(), source.getDefaultTab(), source.getDelay().intValue());
    }

    public static class ScheduledSendConfig implements Configuration.Schedule {

        private final boolean mIsEnabled;
        private final String mDefaultTab;
        private final long mDelay;

        public ScheduledSendConfig(boolean isEnabled, String defaultTab, long delay) {
            mIsEnabled = isEnabled;
            mDefaultTab = defaultTab;
            mDelay = delay;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ScheduledSendConfig that = (ScheduledSendConfig) o;

            if (mIsEnabled != that.mIsEnabled) return false;
            if (mDelay != that.mDelay) return false;
            // mDefaultTab must be non-null here and in hashCode, or both throw
            // NullPointerException.
            return mDefaultTab.equals(that.mDefaultTab);

        }

        @Override
        public int hashCode() {
            int result = (mIsEnabled ? 1 : 0);
            result = 31 * result + mDefaultTab.hashCode();
            // Folds the 64-bit delay into 32 bits by XOR-ing its high and low halves, the scheme
            // Long.hashCode uses; for example, delay 5 contributes 5.
            result = 31 * result + (int) (mDelay ^ (mDelay >>> 32));
            return result;
        }

        @Override
        public String getDefaultTab() {
            return mDefaultTab;
        }

        @Override
        public long getDelay() {
            return mDelay;
        }

        @Override
        public boolean isEnabled() {
            return mIsEnabled;
        }

        @Override
        public String toString() {
            return "ScheduledSendConfig{" +
                    "mIsEnabled=" + mIsEnabled +
                    ", mDefaultTab='" + mDefaultTab + '\'' +
                    ", mDelay=" + mDelay +
                    '}';
        }
    }
}
