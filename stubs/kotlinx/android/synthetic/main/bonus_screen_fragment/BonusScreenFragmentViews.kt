// Stands in for the Kotlin Android Extensions synthetic view accessors of layout bonus_screen_fragment (plugin gone from Kotlin 2).
package kotlinx.android.synthetic.main.bonus_screen_fragment

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fly.app.mail.R

val Fragment.main_scroll_view: ScrollView get() = requireView().findViewById(R.id.main_scroll_view)
val Fragment.bonus_screen_cover_photo: ImageView get() = requireView().findViewById(R.id.bonus_screen_cover_photo)
val Fragment.short_description_text: TextView get() = requireView().findViewById(R.id.short_description_text)
val Fragment.discount_text: TextView get() = requireView().findViewById(R.id.discount_text)
val Fragment.action_period_text: TextView get() = requireView().findViewById(R.id.action_period_text)
val Fragment.terms_of_action_text: TextView get() = requireView().findViewById(R.id.terms_of_action_text)
val Fragment.promo_code_text: TextView get() = requireView().findViewById(R.id.promo_code_text)
val Fragment.barcode_image: ImageView get() = requireView().findViewById(R.id.barcode_image)
val Fragment.barcode_progressbar: ProgressBar get() = requireView().findViewById(R.id.barcode_progressbar)
val Fragment.barcode_error_text: TextView get() = requireView().findViewById(R.id.barcode_error_text)
val Fragment.try_again_button: Button get() = requireView().findViewById(R.id.try_again_button)
val Fragment.addresses_block: LinearLayout get() = requireView().findViewById(R.id.addresses_block)
