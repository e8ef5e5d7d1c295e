/*
 * Converts ExtrasDto to and from a JSON object with Moshi, mapping each property to a fixed JSON
 * name such as call-to-action or disclaimer_description. Each property is handled by a delegate
 * adapter taken from Moshi when this adapter is constructed, and many String properties share one
 * nullable String adapter. fromJson reads names in any order into locals and records in a bit mask
 * which defaulted properties appeared. It then builds the object through the plain constructor
 * when all of them appeared, and otherwise through the reflective defaults constructor cached in
 * constructorRef. toJson writes every property name in a fixed order.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ExtrasDto].
 */
internal class ExtrasDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ExtrasDto>() {

    /**
     * The index of each name here is the value selectName returns and the case number fromJson
     * handles, so reordering names without updating the when cases and mask bits would assign
     * values to the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "bannerID", "type", "trackingLink", "call-to-action", "deepLink",
        "mediation", "title", "description", "disclaimer_description", "age_restrictions",
        "image", "image_extra", "icon", "rating", "extern_id", "parallax_image",
        "adChoices", "statistics"
    )

    /**
     * Looked up for primitive long, and fromJson treats a null result from it as an error because
     * bannerId is required.
     */
    private val bannerIdAdapter: JsonAdapter<Long> = moshi.adapter(
        java.lang.Long.TYPE, emptySet<Annotation>(), "bannerId"
    )
    /**
     * Used for the required type field, and a null result from it also throws in fromJson.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "type"
    )

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ExtrasDto?) {
        // A null ExtrasDto is written as JSON null instead of an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("bannerID")
        bannerIdAdapter.toJson(writer, value.bannerId)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("trackingLink")
        // trackingLinkAdapter is the shared nullable String adapter, reused below for every plain
        // String property.
        trackingLinkAdapter.toJson(writer, value.trackingLink)
        writer.name("call-to-action")
        callToActionAdapter.toJson(writer, value.callToAction)
        writer.name("deepLink")
        trackingLinkAdapter.toJson(writer, value.deepLink)
        writer.name("mediation")
        trackingLinkAdapter.toJson(writer, value.mediation)
        writer.name("title")
        trackingLinkAdapter.toJson(writer, value.title)
        writer.name("description")
        trackingLinkAdapter.toJson(writer, value.description)
        writer.name("disclaimer_description")
        trackingLinkAdapter.toJson(writer, value.disclaimer)
        writer.name("age_restrictions")
        trackingLinkAdapter.toJson(writer, value.ageRestrictions)
        writer.name("image")
        trackingLinkAdapter.toJson(writer, value.image)
        writer.name("image_extra")
        trackingLinkAdapter.toJson(writer, value.imageExtra)
        writer.name("icon")
        trackingLinkAdapter.toJson(writer, value.icon)
        writer.name("rating")
        trackingLinkAdapter.toJson(writer, value.rating)
        writer.name("extern_id")
        trackingLinkAdapter.toJson(writer, value.externId)
        writer.name("parallax_image")
        parallaxImageAdapter.toJson(writer, value.parallaxImage)
        writer.name("adChoices")
        // adChoices goes through the RawJson-qualified adapter, so when that adapter is
        // RawJsonAdapter the text is written back as embedded JSON rather than as a quoted string.
        adChoicesAdapter.toJson(writer, value.adChoices)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, value.statistics)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ExtrasDto)"

    /**
     * Although declared after toJson, it is initialised with the other properties at construction,
     * so it is ready before any toJson or fromJson call.
     */
    private val trackingLinkAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "trackingLink"
    )
    private val callToActionAdapter: JsonAdapter<CallToActionDto?> = moshi.adapter(
        CallToActionDto::class.java, emptySet(), "callToAction"
    )
    private val parallaxImageAdapter: JsonAdapter<List<ParallaxImageDto>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ParallaxImageDto::class.java
        ), emptySet(), "parallaxImage"
    )

    /**
     * Requested with the RawJson qualifier, so Moshi supplies the adapter registered for it, such
     * as the one from RawJsonFactory, which returns the value's JSON source text instead of a
     * parsed string.
     */
    private val adChoicesAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(RawJson()), "adChoices")

    private val statisticsAdapter: JsonAdapter<List<AdStatisticDto>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, AdStatisticDto::class.java), emptySet(),
        "statistics"
    )

    /**
     * Caches the defaults constructor after its first reflective lookup, and Volatile makes a
     * stored reference visible to other threads. Concurrent first calls may each look it up, and
     * each one stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ExtrasDto>? = null

    @Suppress("LongMethod")
    override fun fromJson(reader: JsonReader): ExtrasDto {
        reader.beginObject()

        var bannerId: Long? = null
        var type: String? = null
        var trackingLinkRaw: String? = null
        var callToAction: CallToActionDto? = null
        var deepLink: String? = null
        var mediation: String? = null
        var title: String? = null
        var description: String? = null
        var disclaimerDescription: String? = null
        var ageRestrictions: String? = null
        var imageRaw: String? = null
        var imageExtraRaw: String? = null
        var icon: String? = null
        var rating: String? = null
        var externIdRaw: String? = null
        var parallaxImage: List<ParallaxImageDto>? = null
        var adChoices: String? = null
        var statistics: List<AdStatisticDto>? = null

        // Starts with all 32 bits set. When its name appears, each optional property at indexes 4
        // to 14 clears bit n for index n. Bits 0 to 3 and 15 to 31 are never cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            // A name not in options yields -1 and its value is skipped. A repeated name overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws here, while an absent
                    // field is caught only after the loop.
                    bannerId = bannerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bannerId", "bannerID", reader
                    )
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }
                // trackingLink, callToAction and the last three fields clear no mask bit, so an
                // absent one is simply passed as null.
                2 -> trackingLinkRaw = trackingLinkAdapter.fromJson(reader)

                3 -> callToAction = callToActionAdapter.fromJson(reader)

                4 -> {
                    deepLink = trackingLinkAdapter.fromJson(reader)
                    // 0xffffffef has only bit 4 (0x10) cleared, which marks deepLink as present,
                    // and each following case clears the next bit up.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    mediation = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    title = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    description = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    disclaimerDescription = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    ageRestrictions = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    imageRaw = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    imageExtraRaw = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    icon = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    rating = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    externIdRaw = trackingLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> parallaxImage = parallaxImageAdapter.fromJson(reader)
                16 -> adChoices = adChoicesAdapter.fromJson(reader)
                17 -> statistics = statisticsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // All optional properties with defaults were present
        if (mask0 == 0xffff800f.toInt()) {
            // 0xffff800f is -1 with bits 4 through 14 cleared, so this branch runs only when all
            // eleven defaulted names appeared, no default is needed, and the plain constructor is
            // used. If only deepLink appeared, mask0 is 0xffffffef and the reflective path below
            // is taken.
            return ExtrasDto(
                bannerId = bannerId ?: throw Util.missingProperty("bannerId", "bannerID", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                trackingLink = trackingLinkRaw,
                callToAction = callToAction,
                deepLink = deepLink,
                mediation = mediation,
                title = title,
                description = description,
                disclaimer = disclaimerDescription,
                ageRestrictions = ageRestrictions,
                image = imageRaw,
                imageExtra = imageExtraRaw,
                icon = icon,
                rating = rating,
                externId = externIdRaw,
                parallaxImage = parallaxImage,
                adChoices = adChoices,
                statistics = statistics
            )
        }
        // The parameter list mirrors ExtrasDto's constructor, followed by an int mask and Moshi's
        // marker type, which together select the Kotlin constructor that fills in default values.
        val localConstructor = constructorRef
            ?: ExtrasDto::class.java.getDeclaredConstructor(
                java.lang.Long.TYPE, String::class.java, String::class.java, CallToActionDto::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java,
                String::class.java, List::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // mask0 is passed as the defaults mask, and a set bit makes the constructor use that
        // property's default. In the deepLink-only example, bits 5 to 14 stay set, so those ten
        // properties get their defaults while deepLink keeps the value read. Required fields are
        // still checked for absence first.
        return localConstructor.newInstance(
            bannerId ?: throw Util.missingProperty("bannerId", "bannerID", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            trackingLinkRaw,
            callToAction,
            deepLink,
            mediation,
            title,
            description,
            disclaimerDescription,
            ageRestrictions,
            imageRaw,
            imageExtraRaw,
            icon,
            rating,
            externIdRaw,
            parallaxImage,
            adChoices,
            statistics,
            mask0,
            null
        )
    }
}
