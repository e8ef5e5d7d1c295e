/*
 * Holds the display values for one fine card as an immutable data class, with a mutable fluent
 * builder that collects them step by step. Each setter stores one value and returns the same
 * builder, so calls can be chained. build() copies the current values into a new model and can be
 * called again. Fields that are never set keep the builder defaults: false flags, null optional
 * texts, the EXTENDED skin and a Default payment status.
 */
package ru.pelraro.ui.fragments.mailbox.plates.fines

import ru.pelraro.config.Configuration
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus

/**
 * As a data class, two models holding equal values compare equal, and copy() can derive a changed
 * model without going through the builder.
 */
data class FinesViewModel(
    val withDiscount: Boolean,
    val amount: String,
    val amountWithDiscount: String?,
    val documentNumber: String?,
    val description: String?,
    val violationPlace: String?,
    val discountDeadline: String?,
    val showPhotosEnabled: Boolean,
    val skin: Configuration.GibddPlateSkin,
    val paymentStatus: PlatePaymentStatus,
    val hasPaymentReceipt: Boolean,
    val showExpanded: Boolean
) {
    companion object {
        /**
         * Each builder instance keeps its own mutable state, so separate cards need separate
         * builders or a reset of every value.
         */
        class Builder {
            private var withDiscount: Boolean = false
            private var amount: String = ""
            private var amountWithDiscount: String? = null
            private var documentNumber: String? = null
            private var description: String? = null
            private var violationPlace: String? = null
            private var discountDeadline: String? = null
            private var showPhotosEnabled: Boolean = false
            private var skin: Configuration.GibddPlateSkin = Configuration.GibddPlateSkin.EXTENDED
            /**
             * The initializer runs once per builder instance, so each builder gets its own Default
             * status object rather than a shared one.
             */
            private var paymentStatus: PlatePaymentStatus = PlatePaymentStatus.Default()
            private var showExpanded: Boolean = false
            private var hasPaymentReceipt: Boolean = false

            fun setWithDiscount(withDiscount: Boolean): Builder {
                this.withDiscount = withDiscount
                return this
            }

            fun setAmount(amount: String): Builder {
                this.amount = amount
                return this
            }

            fun setAmountWithDiscount(amountWithDiscount: String?): Builder {
                this.amountWithDiscount = amountWithDiscount
                return this
            }

            fun setDocumentNumber(documentNumber: String?): Builder {
                this.documentNumber = documentNumber
                return this
            }

            fun setDescription(description: String?): Builder {
                this.description = description
                return this
            }

            fun setViolationPlace(violationPlace: String?): Builder {
                this.violationPlace = violationPlace
                return this
            }

            /**
             * Unlike the other optional text setters, this one accepts only a non-null String.
             * Once a deadline is set on a builder, this setter cannot clear it back to null, so
             * leave it unset when no deadline applies.
             */
            fun setDiscountDeadline(discountDeadline: String): Builder {
                this.discountDeadline = discountDeadline
                return this
            }

            fun setShowPhotosEnabled(showPhotosEnabled: Boolean): Builder {
                this.showPhotosEnabled = showPhotosEnabled
                return this
            }

            fun setSkin(skin: Configuration.GibddPlateSkin): Builder {
                this.skin = skin
                return this
            }

            fun setHasPaymentReceipt(hasPaymentReceipt: Boolean): Builder {
                this.hasPaymentReceipt = hasPaymentReceipt
                return this
            }

            fun setPaymentStatus(status: PlatePaymentStatus): Builder {
                this.paymentStatus = status
                return this
            }

            fun setShowExpanded(showExpanded: Boolean): Builder {
                this.showExpanded = showExpanded
                return this
            }

            /**
             * The arguments are passed by name, so their order need not match the constructor.
             * Every model field is filled from the builder's current values. Setter calls made
             * after build() change only later builds, never a model already returned.
             */
            fun build(): FinesViewModel {
                return FinesViewModel(
                    withDiscount = withDiscount,
                    amount = amount,
                    amountWithDiscount = amountWithDiscount,
                    documentNumber = documentNumber,
                    violationPlace = violationPlace,
                    description = description,
                    discountDeadline = discountDeadline,
                    showPhotosEnabled = showPhotosEnabled,
                    skin = skin,
                    paymentStatus = paymentStatus,
                    hasPaymentReceipt = hasPaymentReceipt,
                    showExpanded = showExpanded
                )
            }
        }
    }
}
