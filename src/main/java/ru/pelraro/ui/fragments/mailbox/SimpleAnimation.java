package ru.pelraro.ui.fragments.mailbox;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the mail list and the attachment gallery; its type tells callers that their
 * animator is already set.
 */
public class SimpleAnimation extends DefaultItemAnimator {
}
