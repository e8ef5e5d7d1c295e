/*
 * Pairs computed attachment scale data with its request code.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import ru.pelraro.logic.cmd.CalcImageAttachSizes
import ru.pelraro.ui.RequestCode

class ScaleDialogData(val scalesData: CalcImageAttachSizes.AttachScalesData, val requestCode: RequestCode)
