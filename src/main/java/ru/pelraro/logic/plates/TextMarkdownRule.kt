/*
 * Decides whether a custom plate is shown by compiling its markdown fields in place with a
 * compiler found through the context's locator. shouldShow runs a text pass and an avatar pass,
 * and each writes its compiled values back into the shared CustomPlateInfo, so calling it changes
 * that object. Parse and entity-preparation failures are logged and become false, which hides the
 * plate. Events are ignored.
 */
package ru.pelraro.logic.plates

import android.content.Context
import ru.pelraro.logic.markdown.MarkdownTextCompiler
import ru.pelraro.logic.markdown.ParseException
import ru.pelraro.logic.markdown.entity.PrepareEntityException
import ru.pelraro.ui.presentation.EventsAcceptor
import ru.pelraro.util.log.Log
import ru.pelraro.utils.Locator

class TextMarkdownRule(private val customPlateInfo: CustomPlateInfo) : ShowRule {

    companion object {
        private val log = Log.getLog(TextMarkdownRule::class.java)
    }

    /**
     * Only ParseException and PrepareEntityException are turned into false; any other exception
     * propagates to the caller.
     */
    private fun runSafely(call: () -> Boolean): Boolean {
        return try {
            call()
        } catch (e: ParseException) {
            log.e("Unable to parse", e)
            false
        } catch (e: PrepareEntityException) {
            log.e("Unable to parse", e)
            false
        }
    }

    override fun shouldShow(context: Context): Boolean {
        val markdownTextCompiler = Locator.from(context).locate(MarkdownTextCompiler::class.java)
        val formatPlateText = formatPlateText(markdownTextCompiler, customPlateInfo)
        val formatAvatarEmail = formatAvatarEmail(markdownTextCompiler, customPlateInfo)
        // The infix and does not short-circuit, so the avatar is compiled even when the text pass
        // already returned false.
        return formatPlateText and formatAvatarEmail
    }

    override fun accept(event: EventsAcceptor.Event) = Unit

    private fun formatAvatarEmail(markdownTextCompiler: MarkdownTextCompiler, customPlateInfo: CustomPlateInfo): Boolean {
        return runSafely {
            // The avatar address is replaced by its compiled form; a null avatar is skipped and
            // still counts as success.
            customPlateInfo.avatar?.let { address ->
                customPlateInfo.avatar = markdownTextCompiler.compile(address)
            }
            true
        }
    }

    private fun formatPlateText(markdownTextCompiler: MarkdownTextCompiler, customPlateInfo: CustomPlateInfo): Boolean {
        return runSafely {
            // The plate needs at least one of header, text or textAccent: only textAccent set
            // gives true, none set gives false. If a later compile throws, fields assigned earlier
            // keep their compiled text.
            var shouldShow = false
            customPlateInfo.header?.let { header ->
                header.formattedText = markdownTextCompiler.compile(header.text)
                shouldShow = true
            }
            customPlateInfo.text?.let { text ->
                text.formattedText = markdownTextCompiler.compile(text.text)
                shouldShow = true
            }
            customPlateInfo.textAccent?.let { textAccent ->
                textAccent.formattedText = markdownTextCompiler.compile(textAccent.text)
                shouldShow = true
            }
            shouldShow
        }
    }

}
