package ru.pelraro.ui.fragments.adapter;

/**
 * Where attachments are shown; analytics report thumbnail loads under this name.
 */
public enum AttachLocation {
    MAIL_READ,
    MAIL_WRITE
}
