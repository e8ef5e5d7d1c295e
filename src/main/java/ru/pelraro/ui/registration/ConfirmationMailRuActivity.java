package ru.pelraro.ui.registration;

/**
 * Confirmation step of a mailbox registration (code from SMS or a question), in the mail design.
 */
public class ConfirmationMailRuActivity extends Hilt_ConfirmationMailRuActivity {
}
