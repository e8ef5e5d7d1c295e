package ru.pelraro.data.cmd

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.ui.fragments.view.AddressViewModel
import ru.pelraro.utils.rfc822.Rfc822Tokenizer

class LoadAddressViewModelsCmd(params: Params) : Command<LoadAddressViewModelsCmd.Params, List<AddressViewModel>>(params) {

    override fun onExecute(selector: ExecutorSelector): List<AddressViewModel> {
        // Drops tokens missing an address, a name or a friendly string, so the result can be
        // shorter than the input.
        return Rfc822Tokenizer.tokenize(params.addresses).mapNotNull {
            val address = it.address ?: return@mapNotNull null
            val name = it.name ?: return@mapNotNull null
            val friendly = it.toUserFriendlyString() ?: return@mapNotNull null
            // The last argument is false for every model built here.
            AddressViewModel(address, name, friendly, it.toString(), false)
        }
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor =
            selector.getSingleCommandExecutor("IPC")

    data class Params(val addresses: String)

    private companion object
}
