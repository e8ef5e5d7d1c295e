/*
 * Gives the sections list leeloo styling: its own more icon, banner layout and section layout,
 * starting from an empty list.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import com.fly.app.mail.R

class LeelooMyTargetSectionsAdapter(context: Context) : MyTargetSectionsAdapter(context, ArrayList()) {

    override fun getMoreIconResId() = R.drawable.leeloo_ic_all_apps

    override fun getBannerLayoutResId() = R.layout.leeloo_folder_list_banner_item

    override fun getSectionLayoutResId() = R.layout.leeloo_folder_list_section_item

}
