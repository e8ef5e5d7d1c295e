/*
 * Connects a confirm screen to an operation interactor. The constructor builds the interactor for
 * the given edit operation and subscribes to its folder-name, message-count and completion
 * channels, mapping each result to one view call. User input only triggers interactor calls, so
 * everything the screen shows comes back through those subscriptions.
 */
package ru.pelraro.ui.presentation;

import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.mailbox.cmd.Result;

public class OperationConfirmPresenterImpl implements OperationConfirmPresenter {

    private final View view;
    private final OperationConfirmInteractor interactor;

    public OperationConfirmPresenterImpl(InteractorFactory interactorFactory, View view, EditOperation editOperation, boolean isEditIgnoringSender) {
        this.view = view;

        interactor = interactorFactory.getOperationConfirmInteractor(editOperation, isEditIgnoringSender);

        // The sender-names channel feeds onFoldersResult, so these names arrive at
        // view.showFolders.
        interactor.getSenderNamesChannel().observe(result -> onFoldersResult(result));
        interactor.getMessageCountChannel().observe(result -> onCountResult(result));
        interactor.getCompletionChannel().observe(result -> onSuccessResult(result));
    }

    private void onFoldersResult(Result result) {
        if (result != null) {
            if (result.isSuccess()) {
                // The cast assumes a successful result on this channel carries a String array; any
                // other data type would throw ClassCastException.
                Result.Success<String[], ?> success = (Result.Success<String[], ?>) result;
                String[] foldersNames = success.getData();
                view.showFolders(foldersNames);
            } else {
                view.showError();
            }
        }
    }

    private void onCountResult(Result result) {
        if (result != null) {
            if (result.isSuccess()) {
                Result.Success<MessageCountInfo, ?> success = (Result.Success<MessageCountInfo, ?>) result;
                MessageCountInfo countInfo = success.getData();
                int sendersCount = countInfo.getSendersCount();
                int messagesCount = countInfo.getMessagesCount();
                view.showMessageCount(sendersCount, messagesCount);
            } else {
                view.showCountError();
            }
        }
    }

    /**
     * A failed completion produces no view call; only a success is shown.
     */
    private void onSuccessResult(Result result) {
        if (result != null) {
            if (result.isSuccess()) {
                view.showSuccess();
            }
        }
    }

    @Override
    public void setOptionChecked(boolean isOptionChecked) {
        // Checking the option forwards the flag straight to confirmOperation on the interactor.
        interactor.confirmOperation(isOptionChecked);
    }

    @Override
    public void confirm() {
        interactor.load();
    }

    @Override
    public void onCancel() {
        view.close();
    }
}
