/*
 * Contract between a confirm screen and its presenter: the presenter takes option, confirm and
 * cancel input and drives the View's folder, count, success and error output.
 */
package ru.pelraro.ui.presentation;

public interface OperationConfirmPresenter {

    void setOptionChecked(boolean isOptionChecked);

    void confirm();

    void onCancel();

    interface View {
        void showSuccess();

        void showCountError();

        void close();

        void showMessageCount(int sendersCount, int messagesCount);

        void showFolders(String[] folderNames);

        void showError();
    }
}
