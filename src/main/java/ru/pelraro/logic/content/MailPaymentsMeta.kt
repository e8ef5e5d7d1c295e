/*
 * Holds the payment details attached to a mail item as read-only properties, with the payment kind
 * and its state kept as enums that convert to and from their JSON string forms. Only type, skin,
 * show, status, merchantId, paymentURL, photos and receiptData are non-null; every other field may
 * be null. Equality, hashing and the string form are written out by hand over every constructor
 * property, so a new property must be added to equals, hashCode and toString alike, or two values
 * that differ only in it will compare equal.
 */
package ru.pelraro.logic.content

/**
 * A plain class rather than a data class, so there is no generated copy or componentN; the members
 * below supply its value behaviour.
 */
class MailPaymentsMeta(
        val type: MailPaymentsMeta.Type,
        val skin: String,
        val show: Boolean,
        val status: MailPaymentsMeta.Status,
        val merchantId: String,
        val paymentURL: String,
        val detailedURL: String?,
        val amount: String?,
        val receiver: String?,
        val currency: String?,
        val description: String?,
        val address: String?,
        val remains: String?,
        val total: String?,
        val phone: String?,
        val period: String?,
        val payer: String?,
        val previewImage: String?,
        val linkReceipt: String?,
        val linkReceiptPaid: String?,
        val attachId: String?,
        val provider: String?,
        val providerLogo: String?,
        val rechargeThreshold: String?,
        val amountWithDiscount: String?,
        val articleKoapDescription: String?,
        val violationPlace: String?,
        val ctc: String?,
        val dateDeadline: String?,
        val dateDeadlineDiscount: String?,
        val doneDate: String?,
        val dateViolation: String?,
        val photos: List<String>,
        val latitude: String?,
        val longitude: String?,
        val carNumber: String?,
        val driverLicense: String?,
        val receiptData: LinkedHashMap<String, String>) {

    /**
     * Kind of payment. Its lookup returns null for an unknown JSON value, so callers must handle a
     * missing type, unlike Status, which falls back.
     */
    enum class Type {
        MAILRU_BILL,
        ORDER,
        INVOICE;

        /**
         * The when is an expression over this enum, so it must be exhaustive: adding a constant
         * without a JSON value here does not compile.
         */
        fun toJsonValue(): String {
            return when (this) {
                MAILRU_BILL -> "MailRuBill"
                ORDER -> "Order"
                INVOICE -> "Invoice"
            }
        }

        companion object {
            @JvmStatic
            fun findByJsonValue(jsonValue: String): Type? {
                // Scans the constants in declaration order and compares case-insensitively with
                // each JSON form: "order" or "ORDER" both give ORDER, while a string such as
                // "Receipt" matches nothing and gives null.
                return values().firstOrNull { it.toJsonValue().equals(jsonValue, ignoreCase = true) }
            }
        }
    }

    /**
     * State of the payment, read from and written to JSON as lowercase strings.
     */
    enum class Status {
        DEFAULT,
        SUCCESS,
        AWAITING,
        ERROR;

        fun toJsonValue(): String {
            return when (this) {
                DEFAULT -> "default"
                SUCCESS -> "success"
                AWAITING -> "awaiting"
                ERROR -> "error"
            }
        }

        companion object {
            @JvmStatic
            fun findByJsonValue(jsonValue: String): Status {
                // Never returns null: "Success" maps to SUCCESS, but an unrecognised value such as
                // "paid" falls back to DEFAULT, so an unknown status reads the same as the default
                // one.
                return values().firstOrNull { it.toJsonValue().equals(jsonValue, ignoreCase = true) } ?: DEFAULT
            }
        }
    }

    companion object {
        class Builder {
            private var skin: String = ""
            private var status: Status = Status.DEFAULT
            private var merchantId: String = ""
            private var paymentURL: String = ""
            private var detailedURL: String = ""
            private var amount: String = ""
            private var photos: List<String> = ArrayList()
            private var receiptData: LinkedHashMap<String, String> = LinkedHashMap()
        }
    }

    /**
     * Checks identity first, then the runtime type, then compares each property with ==, which
     * treats two nulls as equal. photos compares element by element in order; receiptData compares
     * as a map, so entry order does not matter even though it is a LinkedHashMap.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is MailPaymentsMeta)
            return false

        if (type != other.type)
            return false
        if (skin != other.skin)
            return false
        if (show != other.show)
            return false
        if (status != other.status)
            return false
        if (merchantId != other.merchantId)
            return false
        if (paymentURL != other.paymentURL)
            return false
        if (detailedURL != other.detailedURL)
            return false
        if (amount != other.amount)
            return false
        if (receiver != other.receiver)
            return false
        if (currency != other.currency)
            return false
        if (description != other.description)
            return false
        if (address != other.address)
            return false
        if (remains != other.remains)
            return false
        if (total != other.total)
            return false
        if (phone != other.phone)
            return false
        if (period != other.period)
            return false
        if (payer != other.payer)
            return false
        if (previewImage != other.previewImage)
            return false
        if (linkReceipt != other.linkReceipt)
            return false
        if (linkReceiptPaid != other.linkReceiptPaid)
            return false
        if (attachId != other.attachId)
            return false
        if (provider != other.provider)
            return false
        if (providerLogo != other.providerLogo)
            return false
        if (rechargeThreshold != other.rechargeThreshold)
            return false
        if (amountWithDiscount != other.amountWithDiscount)
            return false
        if (articleKoapDescription != other.articleKoapDescription)
            return false
        if (violationPlace != other.violationPlace)
            return false
        if (ctc != other.ctc)
            return false
        if (dateDeadline != other.dateDeadline)
            return false
        if (dateDeadlineDiscount != other.dateDeadlineDiscount)
            return false
        if (doneDate != other.doneDate)
            return false
        if (dateViolation != other.dateViolation)
            return false
        if (photos != other.photos)
            return false
        if (latitude != other.latitude)
            return false
        if (longitude != other.longitude)
            return false
        if (carNumber != other.carNumber)
            return false
        if (driverLicense != other.driverLicense)
            return false
        if (receiptData != other.receiptData)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same properties equals compares, in the same order, with the usual
        // multiply-by-31 scheme; Int overflow simply wraps, which keeps the result consistent.
        // Null fields contribute 0, so values that equals treats as equal always hash equal.
        var result = type.hashCode()
        result = 31 * result + skin.hashCode()
        // The Boolean adds 1 for true and 0 for false; any fixed pair works as long as equal
        // values give equal results.
        result = 31 * result + (if (show) 1 else 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + merchantId.hashCode()
        result = 31 * result + paymentURL.hashCode()
        result = 31 * result + (detailedURL?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (receiver?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (remains?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (period?.hashCode() ?: 0)
        result = 31 * result + (payer?.hashCode() ?: 0)
        result = 31 * result + (previewImage?.hashCode() ?: 0)
        result = 31 * result + (linkReceipt?.hashCode() ?: 0)
        result = 31 * result + (linkReceiptPaid?.hashCode() ?: 0)
        result = 31 * result + (attachId?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (providerLogo?.hashCode() ?: 0)
        result = 31 * result + (rechargeThreshold?.hashCode() ?: 0)
        result = 31 * result + (amountWithDiscount?.hashCode() ?: 0)
        result = 31 * result + (articleKoapDescription?.hashCode() ?: 0)
        result = 31 * result + (violationPlace?.hashCode() ?: 0)
        result = 31 * result + (ctc?.hashCode() ?: 0)
        result = 31 * result + (dateDeadline?.hashCode() ?: 0)
        result = 31 * result + (dateDeadlineDiscount?.hashCode() ?: 0)
        result = 31 * result + (doneDate?.hashCode() ?: 0)
        result = 31 * result + (dateViolation?.hashCode() ?: 0)
        // List and map hashes come from their contents, so changing the list or map behind photos
        // or receiptData after this object is stored as a hash key changes its hash.
        result = 31 * result + photos.hashCode()
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (carNumber?.hashCode() ?: 0)
        result = 31 * result + (driverLicense?.hashCode() ?: 0)
        result = 31 * result + receiptData.hashCode()

        return result
    }

    override fun toString(): String {
        // Prints the properties in constructor order; ctc appears under the label CTC, so searches
        // in logs must use that spelling.
        return "MailPaymentsMeta(type=$type, skin=$skin, show=$show, status=$status, merchantId=$merchantId" +
                ", paymentURL=$paymentURL, detailedURL=$detailedURL, amount=$amount, receiver=$receiver" +
                ", currency=$currency, description=$description, address=$address, remains=$remains" +
                ", total=$total, phone=$phone, period=$period, payer=$payer, previewImage=$previewImage" +
                ", linkReceipt=$linkReceipt, linkReceiptPaid=$linkReceiptPaid, attachId=$attachId" +
                ", provider=$provider, providerLogo=$providerLogo, rechargeThreshold=$rechargeThreshold" +
                ", amountWithDiscount=$amountWithDiscount, articleKoapDescription=$articleKoapDescription" +
                ", violationPlace=$violationPlace, CTC=$ctc, dateDeadline=$dateDeadline" +
                ", dateDeadlineDiscount=$dateDeadlineDiscount, doneDate=$doneDate, dateViolation=$dateViolation" +
                ", photos=$photos, latitude=$latitude, longitude=$longitude, carNumber=$carNumber" +
                ", driverLicense=$driverLicense, receiptData=$receiptData)"
    }
}
