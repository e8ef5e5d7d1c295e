package ru.pelraro.ui.fragments.adapter

import android.content.Context
import com.fly.app.mail.R

/**
 * Section adapter using the leeloo layouts and icon, starting with an empty section list.
 */
class LeelooMyTargetSectionsAdapter(context: Context) : MyTargetSectionsAdapter(context, ArrayList()) {

    override val moreIconResId get() = R.drawable.leeloo_ic_all_apps

    override val bannerLayoutResId get() = R.layout.leeloo_folder_list_banner_item

    override val sectionLayoutResId get() = R.layout.leeloo_folder_list_section_item

}
