/*
 * Marker for list items; ViewHolderProvider keys view types by each implementing class.
 */
package ru.pelraro.search.common.ui.recycler.adapter

interface BaseListItemUi
