/*
 * Keeps the selected count and folder id in two fields. After each setter call or detach, it
 * pushes both together as one ActionBarState onto the channel made by the given factory.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.folders.interactor.ChannelFactory
import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.fragments.InteractorAccessor

class ActionBarFeatureImpl(
    channelFactory: ChannelFactory,
    private val dataManager: DataManager,
    private val accessor: InteractorAccessor,
) : ActionBarFeature {

    override val stateChannel: DataChannel<ActionBarState> = channelFactory.createStateChannel()

    private var selectedCount: Int = 0
    private var folderId: Long? = null

    /**
     * Resets both fields and then publishes, so listeners receive a null folder and a zero count
     * instead of stale values.
     */
    override fun detach() {
        folderId = null
        selectedCount = 0
        publishState()
    }

    override fun setSelectedCount(selectedCount: Int) {
        // Asks the accessor for access and restarts the data manager session inside that callback
        // before the new count is stored and published.
        accessor.requestAccess {
            dataManager.restartSession()
        }
        this.selectedCount = selectedCount
        publishState()
    }

    override fun setFolderId(folderId: Long?) {
        this.folderId = folderId
        publishState()
    }

    private fun publishState() {
        stateChannel.setValue(ActionBarState(folderId, selectedCount))
    }
}
