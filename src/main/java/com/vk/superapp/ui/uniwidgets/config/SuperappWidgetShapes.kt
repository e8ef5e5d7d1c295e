package com.vk.superapp.ui.uniwidgets.config

import com.vk.core.util.Screen

/** The sizes of the universal widgets' icons: the table's icons by outline and the avatars. */
class SuperappWidgetShapes private constructor(
    val tableIcon: TableIcon,
    val avatarIcon: Shape
) {

    /** A [width] x [height] pixel shape with rounded corners of [cornerRadius] pixels. */
    data class Shape(val width: Int, val height: Int, val cornerRadius: Float)

    data class TableIcon(val circleSize: Shape, val appSize: Shape, val squareSize: Shape)

    /** Builds the default shapes: 36dp table icons (round, app-rounded, square-rounded) and 24dp round avatars. */
    class Builder {
        fun build(): SuperappWidgetShapes {
            val size = Screen.dp(36)
            return SuperappWidgetShapes(
                TableIcon(
                    circleSize = Shape(size, size, size / 2f),
                    appSize = Shape(size, size, Screen.dpFloat(10f)),
                    squareSize = Shape(size, size, Screen.dpFloat(6f))
                ),
                avatarIcon = Shape(Screen.dp(24), Screen.dp(24), Screen.dpFloat(12f))
            )
        }
    }
}
