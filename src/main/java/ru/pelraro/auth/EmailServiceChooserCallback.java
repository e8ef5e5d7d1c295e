package ru.pelraro.auth;

/**
 * Told which mail service the user chose in the service chooser.
 */
public interface EmailServiceChooserCallback {
    void onServiceChosen(EmailServiceResources.MailServiceResources service, int position);
}
