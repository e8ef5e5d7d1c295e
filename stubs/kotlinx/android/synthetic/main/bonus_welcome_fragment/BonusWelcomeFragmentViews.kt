// Stands in for the Kotlin Android Extensions synthetic view accessors of layout bonus_welcome_fragment (plugin gone from Kotlin 2).
package kotlinx.android.synthetic.main.bonus_welcome_fragment

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fly.app.mail.R

val Fragment.r0: TextView get() = requireView().findViewById(R.id.r0)
val Fragment.m0: Button get() = requireView().findViewById(R.id.m0)
