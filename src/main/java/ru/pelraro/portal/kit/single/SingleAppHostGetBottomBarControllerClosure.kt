/*
 * Bottom bar controller that adds no members and can be constructed only inside its module.
 */
package ru.pelraro.portal.kit.single

import ru.pelraro.portal.app.adapter.bottombar.BottomBarController

class SingleAppHostGetBottomBarControllerClosure internal constructor() : BottomBarController
