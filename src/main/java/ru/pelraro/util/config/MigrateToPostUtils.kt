/*
 * Exposes numbered migration flags from the current configuration as static boolean checks that
 * Java can call through @JvmStatic. Each method gets the repository for the given context, takes
 * its configuration and asks whether one fixed flag number is enabled. Nothing is cached in this
 * object, so each call depends only on what the configuration returns at that moment. The numbers
 * 1 through 46 are each read by exactly one method, and those from 28 onward sit under named
 * methods.
 */
package ru.pelraro.util.config

import android.content.Context
import ru.pelraro.config.ConfigurationRepository

object MigrateToPostUtils {

    /**
     * The numeric suffix always matches the number passed, so isMigrationFlag14 asks
     * isMigrationFlagEnabled(14), and no two accessors share a number.
     */
    @JvmStatic
    fun isMigrationFlag1(context: Context): Boolean {
        // The repository and configuration are fetched on every call and not kept as fields, so
        // the answer can change between two calls if the configuration does.
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(1)
    }

    @JvmStatic
    fun isMigrationFlag2(context: Context): Boolean {
        // The context serves only to reach the repository through ConfigurationRepository.from,
        // and no other use is made of it here.
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(2)
    }

    @JvmStatic
    fun isMigrationFlag3(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(3)
    }

    @JvmStatic
    fun isMigrationFlag4(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(4)
    }

    @JvmStatic
    fun isMigrationFlag5(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(5)
    }

    @JvmStatic
    fun isMigrationFlag6(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(6)
    }

    @JvmStatic
    fun isMigrationFlag7(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(7)
    }

    @JvmStatic
    fun isMigrationFlag8(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(8)
    }

    @JvmStatic
    fun isMigrationFlag9(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(9)
    }

    @JvmStatic
    fun isMigrationFlag10(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(10)
    }

    @JvmStatic
    fun isMigrationFlag11(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(11)
    }

    @JvmStatic
    fun isMigrationFlag12(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(12)
    }

    @JvmStatic
    fun isMigrationFlag13(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(13)
    }

    @JvmStatic
    fun isMigrationFlag14(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(14)
    }

    @JvmStatic
    fun isMigrationFlag15(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(15)
    }

    @JvmStatic
    fun isMigrationFlag16(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(16)
    }

    @JvmStatic
    fun isMigrationFlag17(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(17)
    }

    @JvmStatic
    fun isMigrationFlag18(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(18)
    }

    @JvmStatic
    fun isMigrationFlag19(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(19)
    }

    @JvmStatic
    fun isMigrationFlag20(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(20)
    }

    @JvmStatic
    fun isMigrationFlag21(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(21)
    }

    @JvmStatic
    fun isMigrationFlag22(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(22)
    }

    @JvmStatic
    fun isMigrationFlag23(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(23)
    }

    @JvmStatic
    fun isMigrationFlag24(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(24)
    }

    @JvmStatic
    fun isMigrationFlag25(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(25)
    }

    @JvmStatic
    fun isMigrationFlag26(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(26)
    }

    /**
     * Number 27 is the highest reached by the isMigrationFlagN form, and the named accessors below
     * continue from 28 with no gap.
     */
    @JvmStatic
    fun isMigrationFlag27(context: Context): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(27)
    }

    /*
     * The endpoints callers name, each on one flag of the configuration (numbers 28 and up follow
     * the 27 numbered accessors above).
     */

    @JvmStatic
    fun forLoadHelpers(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(28)

    /**
     * This reads flag 29, which is separate from the flag 28 read by forLoadHelpers, so the two
     * methods can return different values.
     */
    @JvmStatic
    fun forSaveHelper(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(29)

    /**
     * isAddToCloudBundlePostEnabled (30), isCloudUploadPostEnabled (32) and
     * isCreateCloudBundlePostEnabled (35) each read their own flag, and none consults another.
     */
    @JvmStatic
    fun isAddToCloudBundlePostEnabled(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(30)

    @JvmStatic
    fun isChangeCategoryMigrated(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(31)

    @JvmStatic
    fun isCloudUploadPostEnabled(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(32)

    @JvmStatic
    fun isCodeAuthMigrationEnabled(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(33)

    @JvmStatic
    fun isCreateArchiveFolderMigrated(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(34)

    @JvmStatic
    fun isCreateCloudBundlePostEnabled(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(35)

    /**
     * isMigrateToPostEnabled (36), isMigratedToPost (37) and shouldMigrateToPost (43) each read a
     * different flag and none consults the others, so any combination of them can be true at once.
     */
    @JvmStatic
    fun isMigrateToPostEnabled(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(36)

    @JvmStatic
    fun isMigratedToPost(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(37)

    @JvmStatic
    fun isMoveMessageMigrated(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(38)

    @JvmStatic
    fun isMoveThreadMigrated(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(39)

    @JvmStatic
    fun isPingPongMigrated(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(40)

    @JvmStatic
    fun isRemoveAllMigrated(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(41)

    /**
     * This reads flag 42, which is independent of the flag 33 behind isCodeAuthMigrationEnabled.
     */
    @JvmStatic
    fun isSignupMigrationEnabled(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(42)

    @JvmStatic
    fun shouldMigrateToPost(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(43)

    /**
     * shouldUsePost reads flag 44 alone, and the two methods below read 45 and 46 without
     * combining them with 44, so either of them can return true while this one returns false.
     */
    @JvmStatic
    fun shouldUsePost(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(44)

    @JvmStatic
    fun shouldUsePostForLogout(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(45)

    /**
     * Flag 46 is the highest number read in this object.
     */
    @JvmStatic
    fun shouldUsePostForSmartStatus(context: Context): Boolean = ConfigurationRepository.from(context).getConfiguration().isMigrationFlagEnabled(46)
}
