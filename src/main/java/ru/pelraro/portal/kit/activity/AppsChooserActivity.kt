package ru.pelraro.portal.kit.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.pelraro.portal.kit.view.chooser.AppsChooserFragment

/**
 * Screen opened from the settings that shows the portal apps chooser on its own; the chooser
 * closes this activity itself when the user goes back.
 */
class AppsChooserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AppsChooserFragment(), "apps_chooser")
                .commit()
        }
    }
}
