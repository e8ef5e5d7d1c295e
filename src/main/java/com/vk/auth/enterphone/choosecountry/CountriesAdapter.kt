package com.vk.auth.enterphone.choosecountry

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the country list: a letter heading or a country. */
internal sealed class Item

internal data class LetterItem(val letter: Char) : Item()

internal data class CountryItem(val country: Country) : Item()

internal object CountryUtils {
    /** Puts a letter heading before each run of countries whose names start with that letter. */
    fun extractLetters(countries: List<CountryItem>): List<Item> {
        val result = ArrayList<Item>()
        var last: Char? = null
        countries.forEach { item ->
            val letter = item.country.name.firstOrNull()?.uppercaseChar()
            if (letter != null && letter != last) {
                result.add(LetterItem(letter))
                last = letter
            }
            result.add(item)
        }
        return result
    }
}

/** Hands the chosen country to the listeners of [chooseCountryBus] and closes the sheet. */
internal class CountryClickListener(private val fragment: ChooseCountryFragment) : (Country) -> Unit {
    override fun invoke(country: Country) {
        chooseCountryBus.publishEvent(country)
        fragment.dismiss()
    }
}

/** The country list of the chooser; [setFilter] narrows it to the countries matching a query. */
internal class CountriesAdapter(
    private val items: List<Item>,
    private val onCountryClick: (Country) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var shown: List<Item> = items

    /** Shows the countries whose name or phone code holds [query], without headings; all rows when it is blank. */
    fun setFilter(query: String) {
        val text = query.trim()
        shown = if (text.isEmpty()) items else items.filter {
            it is CountryItem && (it.country.name.contains(text, ignoreCase = true) || it.country.phoneCode.contains(text.removePrefix("+")))
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun getItemViewType(position: Int): Int = if (shown[position] is LetterItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = (parent.resources.displayMetrics.density * 16).toInt()
        val row = TextView(parent.context).apply { setPadding(padding, padding / 2, padding, padding / 2) }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        when (val item = shown[position]) {
            is LetterItem -> {
                row.text = item.letter.toString()
                row.setOnClickListener(null)
            }
            is CountryItem -> {
                row.text = "${item.country.name} +${item.country.phoneCode}"
                row.setOnClickListener { onCountryClick(item.country) }
            }
        }
    }
}
