/*
 * Marker type with no members, which the providers here return from createSheet.
 */
package ru.pelraro.ui.promosheet

interface PromoSheet
