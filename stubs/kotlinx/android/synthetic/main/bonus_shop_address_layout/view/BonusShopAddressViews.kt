// Stands in for the Kotlin Android Extensions synthetic view accessors of layout bonus_shop_address_layout (plugin gone from Kotlin 2).
package kotlinx.android.synthetic.main.bonus_shop_address_layout.view

import android.view.View
import android.widget.TextView
import com.fly.app.mail.R

val View.shop_address_text: TextView get() = findViewById(R.id.shop_address_text)
val View.shop_address_additional_info: TextView get() = findViewById(R.id.shop_address_additional_info)
val View.shop_hours_text: TextView get() = findViewById(R.id.shop_hours_text)
