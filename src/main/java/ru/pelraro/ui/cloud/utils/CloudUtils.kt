package ru.pelraro.ui.cloud.utils

import android.content.Context
import android.telephony.TelephonyManager
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.logic.content.CloudQuotaSize
import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.util.log.Log
import kotlin.math.roundToInt

object CloudUtils {

    private val log = Log.getLog(CloudUtils::class.java)

    @JvmStatic
    fun getQuotaSize(cloudInfo: UserMailCloudInfo): CloudQuotaSize {
        // Размеры в гигабайтах (1 Гб = 1073741824 байт)
        val totalSize = cloudInfo.totalBytes / 1073741824.0
        // Mail bytes count toward usage together with cloud bytes. For example, 8 GB cloud plus 2
        // GB mail out of 16 GB gives 10 GB used and 6 GB left.
        val usedSize = (cloudInfo.usedBytes + cloudInfo.usedMailBytes) / 1073741824.0
        val leftSize = totalSize - usedSize
        // Rounded percentage, so 99.6% becomes 100 and counts as FULL. With 10 of 16 GB used this
        // is 63 (62.5 rounded).
        val coeff = (usedSize / totalSize * 100).roundToInt()
        // Branches are checked in order. A coefficient of 80..99 with 50 GB or more left, or below
        // 50, falls through to ENOUGH_SPACE.
        return when {
            // Заполнено больше чем на 100%
            coeff > 100 -> {
                CloudQuotaSize.OVERFULL
            }
            // Заполнено на 100%
            coeff == 100 -> {
                CloudQuotaSize.FULL
            }
            // Заполнено от 80% до 100% и осталось не больше 10Гб
            coeff in 80 until 100 && leftSize <= 10.0 -> {
                CloudQuotaSize.ALMOST_FULL
            }
            // Заполнено от 50% до 80% и осталось меньше 50Гб или заполнено от 80% до 100% и осталось от 10Гб до 50Гб
            (coeff in 50 until 80 && leftSize < 50.0) || (coeff in 80 until 100 && leftSize > 10.0 && leftSize < 50.0) -> {
                CloudQuotaSize.LOW_SPACE
            }
            // Всё остальное
            else -> {
                CloudQuotaSize.ENOUGH_SPACE
            }
        }
    }

    /**
     * Returns false with no context or no telephony, and also when the network country is not in
     * the list.
     */
    fun isInRegions(context: Context?, regions: List<String>): Boolean {
        context ?: return false
        if (!SystemUtils.hasTelephony(context)) return false
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return regions.contains(telephonyManager?.networkCountryIso)
    }
}
