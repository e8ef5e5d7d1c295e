/*
 * Lists the kinds of configuration, each with a priority, an on-disk file name and a downloadable
 * flag.
 */
package ru.pelraro.config.dto;

public enum ConfigurationType {
    SETTINGS(0, "settings_override_content", false),
    OMICRON(1, "omicron_configuration_content", true),
    /**
     * Has no file name and the largest possible priority. Code that resolves a path from the file
     * name gets null for this type.
     */
    ETALON(Integer.MAX_VALUE, null, false);

    /**
     * SETTINGS 0, OMICRON 1, ETALON Integer.MAX_VALUE.
     */
    private final int mPriority;
    private final String mFileName;
    /**
     * True only for OMICRON.
     */
    private final boolean mDownloadable;

    ConfigurationType(int priority, String filenName, boolean downloadable) {
        mPriority = priority;
        mFileName = filenName;
        mDownloadable = downloadable;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getPriority() {
        return mPriority;
    }

    public boolean isDownloadable() {
        return mDownloadable;
    }
}
