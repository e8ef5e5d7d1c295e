package ru.pelraro.ui.fragments.mailbox

import android.os.Parcelable
import android.content.Intent
import com.fly.app.mail.R
import ru.pelraro.util.reporter.AppReporter
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.CommonReadActivity

/**
 * Starts the reading screen for a message; does nothing once the activity is gone.
 */
class ReadMessageNavigatorImpl(private val activityRef: WeakReference<FragmentActivity>) : ReadMessageNavigator {

    override fun openMessage(headerInfo: HeaderInfo) {
        val activity = activityRef.get() ?: return
        activity.startActivity(
            Intent(activity, CommonReadActivity::class.java).putExtra("extra_mail_header_info", headerInfo as Parcelable)
        )
    }

    override fun showError() {
        val activity = activityRef.get() ?: return
        AppReporter.getInstance(activity).createBuilder().withMessage(R.string.unknown_error).show()
    }
}
