/*
 * Builds a card view with an optional title, description, up to two buttons, a logo and a close
 * button. The Builder collects settings and passes them to the private constructor. The init block
 * then seeds one listener list per clickable part from those settings. The add*Listener methods
 * append to the same lists. createView inflates the layout, binds each part and hides any part
 * that was not configured. Click handlers read the lists when clicked, so listeners added after
 * createView still fire.
 */
package ru.pelraro.ui.plate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import ru.pelraro.ui.R
import ru.pelraro.ui.utils.OnClickListener
import ru.pelraro.ui.utils.resolveThemeColor
import ru.pelraro.ui.utils.setMargins
import ru.pelraro.ui.view.FontButton
import ru.pelraro.ui.view.FontTextView

class Plate private constructor(
    private val context: Context,
    private val title: String? = null,
    private val description: String? = null,
    private val firstButtonConfig: ButtonConfig? = null,
    private val secondButtonConfig: ButtonConfig? = null,
    private val logoConfig: LogoConfig? = null,
    private @ColorInt val closeButtonTintColor: Int? = null,
    closeClickListener: OnClickListener? = null
    ) {

    /**
     * Each setter overwrites any earlier value and returns the same builder for chaining. Anything
     * never set stays null, and its part of the view is hidden.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var description: String? = null
        private var firstButtonConfig: ButtonConfig? = null
        private var secondButtonConfig: ButtonConfig? = null
        private var logoConfig: LogoConfig? = null
        private var closeButtonTintColor: Int? = null
        private var closeClickListener: OnClickListener? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setFirstButton(buttonConfig: ButtonConfig): Builder {
            this.firstButtonConfig = buttonConfig
            return this
        }

        fun setSecondButton(buttonConfig: ButtonConfig):  Builder {
            this.secondButtonConfig = buttonConfig
            return this
        }

        fun setLogo(logoConfig: LogoConfig): Builder {
            this.logoConfig = logoConfig
            return this
        }

        /**
         * Calling this is what makes the close button visible, because a non-null tint is always
         * stored here. The default tint comes from the theme attribute R.attr.g. A null listener
         * still shows the button, and clicks then run only listeners added through
         * addCloseListener.
         */
        fun setCloseButton(@ColorInt closeButtonTintColor: Int = context.resolveThemeColor(R.attr.g), closeClickListener: OnClickListener? = null): Builder {
            this.closeButtonTintColor = closeButtonTintColor
            this.closeClickListener = closeClickListener
            return this
        }

        fun build(): Plate = Plate(
                context,
                title,
                description,
                firstButtonConfig,
                secondButtonConfig,
                logoConfig,
                closeButtonTintColor,
                closeClickListener)
    }

    /**
     * The theme chooses which layout is inflated for the button. The default listener does
     * nothing, so a button with only text is still clickable.
     */
    class ButtonConfig(
            val text: String,
            val theme: Theme = Theme.BRAND,
            val onClickListener: OnClickListener = OnClickListener { }
    ) {
        enum class Theme(@LayoutRes val buttonLayout: Int) {
            BRAND(R.layout.c),
            LIGHT(R.layout.d)
        }
    }

    class LogoConfig(@DrawableRes val logoRes: Int, val heightPx: Int, val widthPx: Int, val endMarginPx: Int = 0, val bottomMarginPx: Int = 0)

    /**
     * Listeners run in insertion order, so a config's own listener (added in init) runs before any
     * listener added later.
     */
    private val firstButtonListeners: MutableList<OnClickListener> = mutableListOf()
    private val secondButtonListeners: MutableList<OnClickListener> = mutableListOf()
    private val closeListeners: MutableList<OnClickListener> = mutableListOf()

    init {
        closeClickListener?.also {
            closeListeners.add(it)
        }

        firstButtonConfig?.also {
            firstButtonListeners.add(it.onClickListener)
        }

        secondButtonConfig?.also {
            secondButtonListeners.add(it.onClickListener)
        }
    }

    /**
     * A null config adds nothing. The button is inflated detached (attachToRoot false) and then
     * added explicitly, so buttons appear in the order addButton is called. For example, the first
     * button goes before the second.
     */
    private fun addButton(buttonsContainer: ViewGroup, buttonConfig: ButtonConfig?, clickListeners: List<OnClickListener>) {
        buttonConfig?.also { config ->
            val inflater = LayoutInflater.from(buttonsContainer.context)

            // The theme layout's root view must be a FontButton, or this cast throws
            // ClassCastException.
            val button = inflater.inflate(config.theme.buttonLayout, buttonsContainer, false) as FontButton

            button.text = config.text

            button.setOnClickListener {
                clickListeners.forEach { it.onClick() }
            }

            buttonsContainer.addView(button)
        }
    }

    private fun bindCloseButton(view: View) {
        val closeButton = view.findViewById<AppCompatImageView>(R.id.u)

        // The tint doubles as the on/off switch. Without a setCloseButton call the button is GONE,
        // and close listeners can never fire.
        closeButtonTintColor?.also {
            closeButton.drawable.setTint(it)

            closeButton.setOnClickListener {
                closeListeners.forEach { it.onClick() }
            }

            closeButton.visibility = View.VISIBLE
        } ?: run {
            closeButton.visibility = View.GONE
        }
    }

    private fun bindLogo(view: View) {
        val logoView = view.findViewById<AppCompatImageView>(R.id.K)

        logoConfig?.also { logo ->
            logoView.setImageResource(logo.logoRes)

            // left and top margins keep their defaults
            logoView.setMargins(right = logo.endMarginPx, bottom = logo.bottomMarginPx)

            logoView.visibility = View.VISIBLE
        } ?: run {
            logoView.visibility = View.GONE
        }
    }

    /**
     * Null and empty strings are treated alike: "" hides the view just as null does.
     */
    private fun bindTexts(view: View, title: String?, description: String?) {
        val titleTextView = view.findViewById<FontTextView>(R.id.j0)

        if (title.isNullOrEmpty()) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
        }

        val descriptionTextView = view.findViewById<FontTextView>(R.id.A)

        if (description.isNullOrEmpty()) {
            descriptionTextView.visibility = View.GONE
        } else {
            descriptionTextView.text = description
            descriptionTextView.visibility = View.VISIBLE
        }
    }

    /**
     * With addToParent true and a non-null parent, LayoutInflater returns the parent rather than
     * the card root. The findViewById lookups still work because they search descendants. Each
     * call inflates a fresh view and fresh buttons, all sharing the same listener lists.
     */
    fun createView(parent: ViewGroup?, addToParent: Boolean): View {
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.k, parent, addToParent)

        bindTexts(view, title, description)

        val buttonsContainer = view.findViewById<ViewGroup>(R.id.o)

        // The container is hidden only when both configs are null. If just one is set, addButton
        // skips the null one.
        if (firstButtonConfig == null && secondButtonConfig == null) {
            buttonsContainer.visibility = View.GONE
        } else {
            addButton(buttonsContainer, firstButtonConfig, firstButtonListeners)
            addButton(buttonsContainer, secondButtonConfig, secondButtonListeners)

            buttonsContainer.visibility = View.VISIBLE
        }

        bindLogo(view)

        bindCloseButton(view)

        return view
    }

    /**
     * This can be called before or after createView. It has effect only if the close button is
     * shown, i.e. a tint was set.
     */
    fun addCloseListener(listener: OnClickListener) {
        closeListeners.add(listener)
    }

    fun addFirstButtonListener(listener: OnClickListener) {
        firstButtonListeners.add(listener)
    }

    fun addSecondButtonListener(listener: OnClickListener) {
        secondButtonListeners.add(listener)
    }
}
