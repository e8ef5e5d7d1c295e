/*
 * Host interface that combines the hosts of six mutations, so one implementer can serve all of
 * them.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

@Suppress("MaximumLineLength")
interface ThreadMessagesHost : ReceiptViewMutation.Host,
    MobilesPaymentViewMutation.Host,
    AbandonedCartViewMutation.Host,
    FinesViewMutation.Host,
    MonetaMutation.Host,
    StatementStatusesViewMutation.Host
