package ru.pelraro.ui.calls

import ru.pelraro.calls.CallsWebViewDelegate

/** The calls web view delegate of the app; the calls SDK needs no more from it. */
class CallsWebViewDelegateImpl : CallsWebViewDelegate
