package ru.pelraro.util.config

import android.content.Context
import ru.pelraro.config.ConfigurationRepository

object MigrateToPostUtils {

    /**
     * Every flag accessor here follows the same pattern. It takes any Context, resolves the
     * repository from it, and returns the matching boolean from the configuration unchanged.
     */
    @JvmStatic
    fun isMigrationFlag1(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag1Enabled()
    }

    @JvmStatic
    fun isMigrationFlag2(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag2Enabled()
    }

    @JvmStatic
    fun isMigrationFlag3(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag3Enabled()
    }

    @JvmStatic
    fun isMigrationFlag4(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag4Enabled()
    }

    @JvmStatic
    fun isMigrationFlag5(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag5Enabled()
    }

    @JvmStatic
    fun isMigrationFlag6(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag6Enabled()
    }

    @JvmStatic
    fun isMigrationFlag7(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag7Enabled()
    }

    /**
     * Calling several flags in a row repeats the repository lookup once per call. Callers that
     * need many flags at once may prefer to read the configuration object a single time.
     */
    @JvmStatic
    fun isMigrationFlag8(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag8Enabled()
    }

    @JvmStatic
    fun isMigrationFlag9(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag9Enabled()
    }

    @JvmStatic
    fun isMigrationFlag10(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag10Enabled()
    }

    @JvmStatic
    fun isMigrationFlag11(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag11Enabled()
    }

    @JvmStatic
    fun isMigrationFlag12(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag12Enabled()
    }

    @JvmStatic
    fun isMigrationFlag13(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag13Enabled()
    }

    @JvmStatic
    fun isMigrationFlag14(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag14Enabled()
    }

    @JvmStatic
    fun isMigrationFlag15(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag15Enabled()
    }

    @JvmStatic
    fun isMigrationFlag16(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag16Enabled()
    }

    @JvmStatic
    fun isMigrationFlag17(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag17Enabled()
    }

    @JvmStatic
    fun isMigrationFlag18(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag18Enabled()
    }

    @JvmStatic
    fun isMigrationFlag19(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag19Enabled()
    }

    @JvmStatic
    fun isMigrationFlag20(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag20Enabled()
    }

    @JvmStatic
    fun isMigrationFlag21(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag21Enabled()
    }

    @JvmStatic
    fun isMigrationFlag22(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag22Enabled()
    }

    @JvmStatic
    fun isMigrationFlag23(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag23Enabled()
    }

    @JvmStatic
    fun isMigrationFlag24(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag24Enabled()
    }

    @JvmStatic
    fun isMigrationFlag25(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag25Enabled()
    }

    @JvmStatic
    fun isMigrationFlag26(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag26Enabled()
    }

    @JvmStatic
    fun isMigrationFlag27(context: Context): Boolean {
        // The numbering runs from 1 to 27 with no gaps. A new flag needs both a matching
        // is...Enabled() getter on the configuration and an accessor here with the next number.
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlag27Enabled()
    }
}
