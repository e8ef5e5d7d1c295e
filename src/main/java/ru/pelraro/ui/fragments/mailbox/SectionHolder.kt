/*
 * Contract for something that holds option sections: it can replace the whole list, or show, hide
 * or add one section, with animation and adapter notification off by default.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.ui.fragments.adapter.OptionSection

interface SectionHolder {
    fun setSections(sections: List<OptionSection<*>>)

    fun <T> showSection(section: OptionSection<T>, withAnimation: Boolean = false)

    fun <T> hideSection(section: OptionSection<T>, withAnimation: Boolean = false)

    fun <T> addSection(section: OptionSection<T>, withNotifyAdapter: Boolean = false)
}
