package ru.pelraro.verify.core.accounts

import ru.pelraro.verify.core.utils.Utils

/**
 * Обертка над [SimCardItem]. Набор утилитных полей и методов для удобной работы в SDK.
 */
class SimCardData(private var item: SimCardItem? = null) {

    /**
     * Строковое представление объекта
     */
    override fun toString(): String = if (item == null) "" else "SimCardData{value='$item'}"

    /**
     * Отформатированный номер телефона, записанный в SIM-карте
     */
    val phoneNumber: String?
        get() = item?.run {
            // A null or blank number yields null, never an empty string; otherwise the number is
            // sanitized twice.
            if (number.isNullOrBlank()) null
            else Utils.sanitize(Utils.sanitize(number))
        }

    /**
     * Отформатированное имя SIM-карты
     */
    val displayName: String?
        get() = item?.run {
            // The same rule as phoneNumber applies to the name: blank gives null, and a non-blank
            // name is sanitized twice.
            if (name.isNullOrBlank()) null
            else Utils.sanitize(Utils.sanitize(name))
        }

    /**
     * Неформатированный номер телефона, записанный в SIM-карте
     */
    val rawPhoneNumber: String?
        get() = item?.run {
            // This is the single-sanitize counterpart of phoneNumber, with the same null-on-blank
            // rule.
            if (number.isNullOrBlank()) null
            else Utils.sanitize(number)
        }

    /**
     * Неформатированное имя SIM-карты
     */
    val rawDisplayName: String?
        get() = item?.run {
            if (name.isNullOrBlank()) null
            else Utils.sanitize(name)
        }

    /**
     * Ссылка на исходный объект [SimCardItem]
     */
    val simCardItem: SimCardItem?
        get() = item

    /**
     * Идентификатор SIM-карты, записанный в виде String
     */
    val simIdentifier: String?
        get() = item?.let { if (it.getSimIdPrefix() == null || it.getSimIdSuffix() == null) null else "${it.getSimIdPrefix()}-${it.getSimIdSuffix()}" }

    /**
     * Сеть для SIM-карты является роуминговой
     */
    val roaming: Boolean?
        get() = item?.roaming

    /**
     * Получаем флаг eSIM
     */
    val embedded: Boolean?
        get() = item?.embedded

    /**
     * Индекс слота SIM-карты
     */
    var slotIndex: Int = 0

    /**
     * Идентификатор сети SIM-карты
     */
    val networkId: String?
        get() = item?.networkId

    /**
     * ICC id SIM-карты, записанный в виде String
     */
    val iccIdentifier: String?
        get() = item?.let { if (it.getIccIdPrefix() == null || it.getIccIdSuffix() == null) null else "${it.getIccIdPrefix()}-${it.getIccIdSuffix()}" }

    /**
     * Закэшированный номер SIM-карты
     */
    var cachedNumber: String? = null
        get() {
            // The stored number is read lazily and kept once it is non-null, so a later setItem
            // does not replace a cached value.
            if (field == null) {
                field = item?.storedNumber
            }
            return field
        }
        /**
         * Outside code can only change the cached value through markNoPermission.
         */
        private set

    /**
     * SIM-карта готова для получения номера
     */
    val isSimReady: Boolean
        get() = isNumberAvailable && (item?.ready ?: false)

    /**
     * Номер доступен для регистрации
     */
    val isNumberAvailable: Boolean
        get() {
            // The "no_permission" marker counts as unavailable, so a number is available only when
            // it is non-blank and not that marker.
            val item = cachedNumber
            val notNullableNotBlank = item != null && !item.isBlank()
            return notNullableNotBlank && item != "no_permission"
        }


    /**
     * Replacing the item does not reset cachedNumber or slotIndex.
     */
    fun setItem(item: SimCardItem?) {
        this.item = item
    }

    /**
     * Выставляет значение в [cachedNumber], если у пользователя нет прав на чтение номера
     */
    fun markNoPermission() {
        // This sentinel makes isNumberAvailable, and therefore isSimReady, return false from now
        // on.
        this.cachedNumber = "no_permission"
    }

    companion object
}
