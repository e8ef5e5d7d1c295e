/*
 * One-argument function reference that forwards each phone string to onPhoneSelected on the
 * EnterPhonePresenter it was built with, so it can serve as a callback.
 */
package com.vk.auth.enterphone

import kotlin.jvm.internal.FunctionReferenceImpl

private class PhoneSelectedReference(receiver: EnterPhonePresenter) : FunctionReferenceImpl(
    1,
    receiver,
    EnterPhonePresenter::class.java,
    "onPhoneSelected",
    "onPhoneSelected\$common_release(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    override fun invoke(p1: String) {
        (receiver as EnterPhonePresenter).onPhoneSelected(p1)
    }
}
