/*
 * Combines the Host contracts of the mail view's mutations into one interface, so one
 * implementation can be handed to each mutation's constructor. CurrentlyVisibleHost comes through
 * several parents but needs one isCurrentlyVisible.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

interface MailViewMutationHost :
        TaxiMutation.Host,
        ReceiptViewMutation.Host,
        MobilesPaymentViewMutation.Host,
        AbandonedCartViewMutation.Host,
        FinesViewMutation.Host,
        MonetaMutation.Host,
        NotificationFilterPromoMutation.Host,
        CategoryViewMutation.Host,
        PhishingViewMutation.Host,
        ParentModeratePlateViewMutation.Host,
        TrustedMailsMutation.Host,
        MailCategoryFeedbackMutation.Host,
        PushPromoViewMutation.Host,
        PlateInviteViewMutation.Host,
        CalendarMLEventViewMutation.Host,
        RelevantViewMutation.Host
