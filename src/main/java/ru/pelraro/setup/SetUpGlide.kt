/*
 * Initialises Glide, taking either the SetUpAsync path or a synchronous call, depending on the
 * configuration's async-init flag.
 */
package ru.pelraro.setup

import com.bumptech.glide.Glide

import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SetUpGlide")
class SetUpGlide : SetUpAsync() {

    companion object {

        private val log = Log.getLog(SetUpGlide::class)
    }

    override fun setUp(app: MailApplication) {
        if (ConfigurationRepository.from(app).configuration.isGlideAsyncInitEnabled()) {
            // With the flag on, the SetUpAsync base setUp decides how setUpAsync is run. With it
            // off, Glide.get builds the singleton on the calling thread.
            super.setUp(app)
        } else {
            log.d("Initialize Glide synchronously")
            Glide.get(app)
        }
    }

    override fun setUpAsync(app: MailApplication) {
        log.d("Initialize Glide asynchronously")
        Glide.get(app)
    }

}
