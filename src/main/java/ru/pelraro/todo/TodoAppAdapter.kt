package ru.pelraro.todo

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.portal.app.adapter.web.BaseWebAppAdapter

/**
 * The portal's tasks app (the accounts drawer's task center): the configured tasks page in a web
 * tab. The address is read each time the tab is made, so a configuration loaded later applies.
 */
class TodoAppAdapter(private val context: Context) : BaseWebAppAdapter() {

    override val appId get() = DualModeService.TODO.portalServiceId

    override val url: String get() = ConfigurationRepository.from(context).configuration.calendarTodoConfig.portalTasksUrl

    override val tabIndex = R.drawable.ic_todo_leeloo

    override val tabWeight = R.string.task_center
}
