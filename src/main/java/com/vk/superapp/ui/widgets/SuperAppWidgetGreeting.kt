package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * Представляет виджет поздравления или приветствия.
 *
 * @property ids Идентификаторы виджета.
 * @property type Тип виджета.
 * @property size Размер виджета.
 * @property queueSettings Настройки очереди виджета.
 * @property settings Основные настройки виджета (например, включен/выключен, можно удалить).
 * @property payloadHash Хеш нагрузки виджета.
 * @property payload Содержимое виджета.
 */
data class SuperAppWidgetGreeting(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    private val payload: Payload
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.basePayload.trackCode,
    size = size,
    queueSettings = queueSettings,
    settings = settings,
    weight = payload.basePayload.weight,
    payloadHash = payloadHash
) {
    /**
     * Конструктор для чтения данных из Parcel.
     *
     * @param parcel Исходный Parcel.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        size = SuperAppWidgetSize.values()[parcel.readInt()],
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        payloadHash = parcel.readString()!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    /**
     * Список сообщений, содержащихся в виджете.
     */
    val messages = payload.messages

    /**
     * Тип картинки в правой части заголовка.
     */
    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    /**
     * Создает копию виджета с указанием состояния включенности (enabled).
     *
     * @param isEnabled Новое состояние включенности.
     * @return Копия виджета с обновленными настройками.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetGreeting {
        // Only the enabled flag changes; isUnremovable and every other field carry over from this
        // instance.
        return copy(settings = WidgetSettings(isEnabled, this.settings.isUnremovable))
    }

    /**
     * Создает копию виджета с новой нагрузкой и хешем.
     *
     * @param json JSONObject с новой нагрузкой.
     * @param objects Объекты виджетов.
     * @param payloadHash Новый хеш нагрузки.
     * @return Копия виджета с обновленными данными.
     */
    override fun createCopyWithPayloadAndPayloadHash(json: JSONObject, objects: WidgetObjects, payloadHash: String?): SuperAppWidget {
        // A payload without an "items" array makes Payload.parse throw rather than return, so no
        // copy is produced then; a null payloadHash keeps the current hash.
        return copy(
            payload = Payload.parse(json) ?: return copy(),
            payloadHash = payloadHash ?: this.payloadHash
        )
    }

    /**
     * Метод для записи данных в Parcel.
     *
     * @param dest Целевой Parcel.
     * @param flags Флаги Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in exactly the order the Parcel constructor reads them, so any change
        // here must be mirrored there or every later field is misread.
        dest.writeParcelable(ids, flags)
        dest.writeString(type)
        // The size travels as its ordinal and is read back through SuperAppWidgetSize.values(), so
        // reordering the enum entries changes which size a parcelled widget comes back with.
        dest.writeInt(size.ordinal)
        dest.writeParcelable(queueSettings, flags)
        dest.writeParcelable(settings, flags)
        dest.writeString(payloadHash)
        dest.writeParcelable(payload, flags)
    }

    /**
     * Особого содержимого в Parcel нет.
     */
    override fun describeContents(): Int = 0

    /**
     * Представление объекта в виде строки.
     */
    override fun toString(): String {
        return "SuperAppWidgetGreeting(ids=$ids, type=$type, size=$size, queueSettings=$queueSettings, settings=$settings, payloadHash=$payloadHash, payload=$payload)"
    }

    /**
     * Содержимое виджета.
     *
     * @property messages Список сообщений.
     * @property basePayload Основная нагрузка виджета.
     */
    data class Payload(
        val messages: List<WidgetMessage>,
        val basePayload: WidgetBasePayload
    ) : Parcelable {
        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up to rebuild Payload from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * Парсит объект Payload из JSONObject.
             *
             * @param obj JSONObject с данными.
             * @return Объект Payload.
             * @throws NullPointerException если в данных нет массива «items».
             */
            fun parse(obj: JSONObject): Payload {
                // A missing "items" array is an error, but an empty one gives an empty message
                // list.
                val messages = obj.optJSONArray("items")?.let { array ->
                    val list = ArrayList<WidgetMessage?>(array.length())
                    val length = array.length()
                    for (i in 0 until length) {
                        // Entries that are not JSON objects are skipped before parsing, so items
                        // [{...}, 5, {...}] calls WidgetMessage.parse twice.
                        array.optJSONObject(i)?.let { list.add(WidgetMessage.parse(it)) }
                    }
                    // Messages that WidgetMessage.parse returns as null are dropped, so the list
                    // may be shorter than the array.
                    list.filterNotNull()
                } ?: throw NullPointerException("Failed to parse items")
                // The base payload is read from the same payload object and supplies the
                // trackCode, weight and header image type the widget exposes.
                val basePayload = WidgetBasePayload.parse(obj)
                return Payload(messages, basePayload)
            }

            /**
             * Создает Payload из Parcel.
             *
             * @param source Исходный Parcel.
             * @return Объект Payload.
             */
            override fun createFromParcel(source: Parcel): Payload = Payload(source)

            /**
             * Создает массив объектов Payload.
             *
             * @param size Размер массива.
             * @return Массив объектов Payload.
             */
            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }

        /**
         * Конструктор для парсинга данных из Parcel.
         *
         * @param source Исходный Parcel.
         */
        constructor(source: Parcel) : this(
            messages = source.createTypedArrayList(WidgetMessage.CREATOR)!!,
            basePayload = source.readParcelable(WidgetBasePayload::class.java.classLoader)!!
        )

        /**
         * Записывает данные в Parcel.
         *
         * @param dest Целевой Parcel.
         * @param flags Флаги Parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The message list is written before the base payload, matching the read order in the
            // Parcel constructor.
            dest.writeTypedList(messages)
            dest.writeParcelable(basePayload, flags)
        }

        /**
         * Особого содержимого в Parcel нет.
         */
        override fun describeContents(): Int = 0
    }

    /**
     * CREATOR для корректного парсинга данных.
     */
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetGreeting> {
        /**
         * Парсит объект SuperAppWidgetGreeting из JSONObject.
         *
         * @param json JSONObject с данными.
         * @return Объект SuperAppWidgetGreeting.
         */
        fun parse(json: JSONObject): SuperAppWidgetGreeting = SuperAppWidgetGreeting(
            ids = WidgetIds.parse(json),
            type = json.optString("type"),
            settings = WidgetSettings.parse(json),
            queueSettings = QueueSettings.parse(json),
            payload = Payload.parse(json.getJSONObject("payload")),
            size = SuperAppWidget.parseSize(json),
            payloadHash = SuperAppWidget.parsePayloadHash(json)
        )

        /**
         * Создает SuperAppWidgetGreeting из Parcel.
         *
         * @param parcel Исходный Parcel.
         * @return Объект SuperAppWidgetGreeting.
         */
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreeting = SuperAppWidgetGreeting(parcel)

        /**
         * Создает массив объектов SuperAppWidgetGreeting.
         *
         * @param size Размер массива.
         * @return Массив объектов SuperAppWidgetGreeting.
         */
        override fun newArray(size: Int): Array<SuperAppWidgetGreeting?> = arrayOfNulls(size)
    }
}
