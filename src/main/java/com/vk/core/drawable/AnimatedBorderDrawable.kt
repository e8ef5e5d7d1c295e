package com.vk.core.drawable

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.FloatRange

/**
 * [Drawable], который отрисовывает анимированную рамку вокруг view.
 */
class AnimatedBorderDrawable @JvmOverloads constructor(
    private val context: Context
) : Drawable() {

    /**
     * Радиус закругления границы, по умолчанию 0f (без закругления)
     */
    var cornerRadius = 0f

    /**
     * @return true если анимация запущена, иначе false
     */
    var isStarted = false
        private set

    /**
     * Длинна анимации
     */
    var duration = DEFAULT_DURATION

    /**
     * Интерполятор анимации, по умолчанию [LinearInterpolator]
     */
    var interpolator: Interpolator = LinearInterpolator()

    /**
     * Ширина границы, по умолчанию 1f
     */
    var borderWidth = 1f
        set(value) {
            // On screens with density of at least 2 the border is inset by the requested width and
            // stroked at double width, so half the stroke is clipped outside the bounds; below
            // that density the inset also doubles. The backing field stores the doubled stroke
            // width, so reading borderWidth back returns twice the value set.
            val (inset: Float, strokeWidth: Float) = if (context.resources.displayMetrics.density >= 2) {
                value to value * 2
            } else {
                value * 2 to value * 2
            }
            this.inset = inset
            borderPaint.strokeWidth = strokeWidth
            field = strokeWidth
        }

    /**
     * [Paint], который используется для отрисовки границы
     */
    val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    private val borderRect = RectF() // переиспользуемый прямоугольник для дуг углов
    private var inset = 0f // смещение для отрисовки границы вовнутрь view
    private val borderPath = Path() // путь границы
    private var bitmap: Bitmap? = null // битмап, на котором отрисовывается граница
    private var canvas: Canvas? = null // канвас, который использует битмап
    private var animator: ValueAnimator? = null
    private var progress: Float = 0f // значение анимации

    /**
     * Строит путь для отрисовки границы и сохраняет его в [borderPath].
     *
     * Алгоритм:
     * 1. Перемещает перо из центра верхней стороны к левому верхнему краю
     * 2. Рисует левый верхний угол
     * 3. Идём от левого краю к левому нижнему
     * 4. Рисует левый нижний угол
     * 5. Идём от нижней линии к правому нижнему
     * 6. Рисует правый нижний угол
     * 7. Идём от правой стороны к правому верхнему
     * 8. Рисуем правый верхний угол
     * 9. Заключительный штрих к центру верхней стороны.
     */
    private fun buildRoundRectWithPath() {
        // Every side is measured on the bounds shrunk by inset, so the stroke stays inside the
        // bitmap. The top-left arc and the first line are placed relative to the inset rectangle
        // as well.
        val copy = RectF(bounds).apply { inset(inset, inset) }
        // перемещаем перо в точку начала
        borderPath.moveTo(copy.centerX(), copy.top)
        // идём к верхушке левого угла
        borderPath.lineTo(copy.left + cornerRadius, copy.top)
        // рисуем левый верхний угол
        borderRect.set(
            copy.left,
            copy.top,
            copy.left + 2 * cornerRadius,
            copy.top + 2 * cornerRadius
        )
        borderPath.arcTo(borderRect, -90f, -90f, false)
        // идём к основанию левого угла
        borderPath.lineTo(copy.left, copy.bottom - cornerRadius)
        // рисуем левый нижний угол
        borderRect.set(
            copy.left,
            copy.bottom - 2 * cornerRadius,
            copy.left + 2 * cornerRadius,
            copy.bottom
        )
        borderPath.arcTo(borderRect, -180f, -90f, false)
        // идём к основанию правого угла
        borderPath.lineTo(copy.right - cornerRadius, copy.bottom)
        // рисуем правый нижний угол
        borderRect.set(
            copy.right - 2 * cornerRadius,
            copy.bottom - 2 * cornerRadius,
            copy.right,
            copy.bottom
        )
        borderPath.arcTo(borderRect, 90f, -90f)
        // идём к вершине правого угла
        borderPath.lineTo(copy.right, copy.top + cornerRadius)
        // рисуем верхний правый угол
        borderRect.set(
            copy.right - 2 * cornerRadius,
            copy.top,
            copy.right,
            copy.top + 2 * cornerRadius
        )
        borderPath.arcTo(borderRect, 0f, -90f)
        // возвращаемся в исходную точку
        borderPath.lineTo(copy.centerX(), copy.top)
    }

    /**
     * @return длину границы с учётом закругления углов (для расчёта анимации в любом смысле этого
     * слова)
     */
    private fun borderLength(): Float {
        // Perimeter of a rounded rectangle: four quarter arcs make one full circle of length 2πr,
        // and each straight side loses 2r. Example: 100x50 with r=10 gives 2*(31.4+100+50-40) =
        // 282.8.
        return (2 * (
                Math.PI * cornerRadius +
                        RectF(bounds).apply { inset(inset, inset) }.width() +
                        RectF(bounds).apply { inset(inset, inset) }.height() -
                        4 * cornerRadius
                )).toFloat()
    }

    /**
     * Draws nothing until the animator has fired onAnimationStart and start() has created the
     * bitmap and its canvas.
     */
    override fun draw(canvas: Canvas) {
        if (!isStarted)
            return

        val bitmap = bitmap
            ?: return
        val bitmapCanvas = this.canvas
            ?: return
        // очищаем битмап
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // крутим границу
        borderPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                borderLength() - progress,
                progress
            ),
            0f
        )
        // рисуем границу в тот же битмап
        bitmapCanvas.drawPath(borderPath, borderPaint)
        // сбрасываем путь, он строится заново на каждом шаге анимации
        borderPath.reset()
        // и в исходный канвас отрисовывает битмап
        canvas.drawBitmap(bitmap, bounds, bounds, borderPaint)
    }

    /**
     * Запускает анимацию границы
     *
     * @param percent процент анимации (от 0f до 1f)
     */
    @Throws(IllegalArgumentException::class)
    fun start(@FloatRange percent: Float = 0f) {
        // Restarting first ends the running animation, which also resets isStarted through
        // onAnimationEnd.
        if (isStarted) stop()

        // создаём битмап, на котором отрисуем анимацию
        bitmap = Bitmap.createBitmap(
            bounds.width(),
            bounds.height(),
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            // и канвас, который будет использовать этот битмап
            canvas = Canvas(bitmap)
        }
        val borderLength = borderLength()
        // Starting at percent of the length skips that share of the animation, and the duration is
        // scaled by the remaining fraction. Example: percent 0.25 with 3500 ms runs 2625 ms.
        val animator = ValueAnimator.ofFloat(
            percent * borderLength(),
            borderLength
        ).apply {
            this.interpolator = this@AnimatedBorderDrawable.interpolator
            addUpdateListener {
                // Each frame rebuilds the path from the current bounds, then requests a redraw.
                progress = it.animatedValue as Float
                buildRoundRectWithPath()
                invalidateSelf()
            }
            duration = ((1f - percent) * this@AnimatedBorderDrawable.duration).toLong()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    this@AnimatedBorderDrawable.isStarted = true
                }

                override fun onAnimationEnd(animator: Animator) {
                    this@AnimatedBorderDrawable.isStarted = false
                }

                override fun onAnimationCancel(animator: Animator) {
                    this@AnimatedBorderDrawable.isStarted = false
                }

                override fun onAnimationRepeat(animator: Animator) = Unit
            })
            start()
        }
        this.animator = animator
    }

    /**
     * Останавливает анимацию границы
     */
    fun stop() = animator?.end()

    /**
     * Always reports OPAQUE, and alpha and color filter calls are ignored.
     */
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    private companion object {

        @Deprecated("")
        const val DEFAULT_DURATION = 3_500L
    }
}
