/*
 * Collects the constraints used to filter log output. createDefault adds two e-mail masking
 * regexes, per-class field constraints and tag-independent constraints for content and name
 * fields. It also adds constraints supplied by the auth and session classes. Each field rule is
 * expanded into JSON, URL and string-encoded JSON forms, so one field name matches however it is
 * serialized. Everything lands in a single HashSet, so insertion order is not kept.
 */
package ru.pelraro.util.analytics.logger

import ru.pelraro.auth.CachingAccountManagerWrapper
import ru.pelraro.auth.TokenParser
import ru.pelraro.auth.request.AuthorizeRequestCommand
import ru.pelraro.auth.request.GetCaptchaRequest
import ru.pelraro.auth.request.HttpsAuthorizeLoginCommand
import ru.pelraro.auth.request.MpopTokenRequest
import ru.pelraro.auth.webview.OAuth2Helper
import ru.pelraro.serverapi.LegacyMpopSession
import ru.pelraro.util.log.Constraints.newConfigurableParamNamedConstraint
import ru.pelraro.util.log.Constraints.newLogBuilderObjectFieldsConstraint
import ru.pelraro.util.log.Constraints.newParamNamedConstraint
import ru.pelraro.util.log.Constraints.newRegexpConstraint
import ru.pelraro.util.log.Constraints.newTaggedFieldsConstraint
import ru.pelraro.util.log.FilteringStrategy.Constraint
import ru.pelraro.util.log.Formats.newJsonFormat
import ru.pelraro.util.log.Formats.newStringEncodedJsonFormat
import ru.pelraro.util.log.Formats.newUrlFormat

internal class LogFilterSettings {
    /**
     * Duplicates are dropped only when Constraint equality treats two instances as equal;
     * iteration order is whatever the HashSet yields.
     */
    private val constraints = HashSet<Constraint>()
    /**
     * Exposes the backing set itself as a read-only Collection, so later addConstraint calls are
     * visible through it.
     */
    val constraints2: Collection<Constraint>
        get() = constraints
    fun addConstraints(constraints: Collection<Constraint>) {
        for (constraint in constraints) {
            addConstraint(constraint)
        }
    }
    fun addConstraint(constraint: Constraint) {
        this.constraints.add(constraint)
    }
    companion object {
        /**
         * For each tag key, every field name yields three constraints (JSON, URL, string-encoded
         * JSON), all with the same fullHide flag. That list is then wrapped twice: once as tagged
         * fields and once as log builder object fields. For example, MailBoxFolder with [name]
         * gives three inner constraints and two outer ones.
         */
        private fun buildFieldConstraints(fieldsToFilter: Map<String, List<String>>,
                                          fullHide: Boolean = false): List<Constraint> {
            val constraints2 = ArrayList<Constraint>()
            for ((key, value) in fieldsToFilter) {
                // A fresh list per key, so each tag's wrappers see only that tag's own fields.
                val constraints: MutableList<Constraint> = ArrayList()
                for (fieldName in value) {
                    val jsonFormat = newJsonFormat(fieldName)
                    constraints.add(newConfigurableParamNamedConstraint(jsonFormat, fullHide))
                    val urlFormat = newUrlFormat(fieldName)
                    constraints.add(newConfigurableParamNamedConstraint(urlFormat, fullHide))
                    val stringEncodedJsonFormat = newStringEncodedJsonFormat(fieldName)
                    constraints.add(newConfigurableParamNamedConstraint(stringEncodedJsonFormat, fullHide))
                }
                constraints2.add(newTaggedFieldsConstraint(key, constraints))
                constraints2.add(newLogBuilderObjectFieldsConstraint(key, constraints))
            }
            return constraints2
        }

        private fun buildFolderLoginConstraints(): List<Constraint> {
            // The only caller passing fullHide = true; the entity constraints below keep the
            // default false.
            return buildFieldConstraints(mapOf("FolderLoginCommandImpl" to listOf("folder_password")), true)
        }

        /**
         * These are not tied to a tag: each of the 21 keys gets JSON, string-encoded JSON and URL
         * forms, 63 constraints in total.
         */
        private fun buildCommonFieldConstraints(): List<Constraint> {
            val keysToWrap = listOf("html", "text", "text_quoted",
                    "mSubject", "subject",
                    "mSnippet", "snippet",
                    "sign", "sign_html",
                    "Name", "name", "first", "last", "first_name", "last_name", "nick", "display_name",
                    "download",
                    "title", "description",
                    "folder_password"
            )
            val strategies: MutableList<Constraint> = ArrayList()
            for (key in keysToWrap) {
                val jsonFormat = newJsonFormat(key)
                strategies.add(newParamNamedConstraint(jsonFormat))
                val stringEncodedJsonFormat = newStringEncodedJsonFormat(key)
                strategies.add(newParamNamedConstraint(stringEncodedJsonFormat))
                val urlFormat = newUrlFormat(key)
                strategies.add(newParamNamedConstraint(urlFormat))
            }
            return strategies
        }

        private fun buildEntityConstraints(): List<Constraint> {
            // Insertion-ordered, so the built list follows the order written below.
            val fields: MutableMap<String, List<String>> = LinkedHashMap()
            fields["MailMessage"] = listOf("subject")
            fields["MailBoxFolder"] = listOf("name")
            fields["SendMessagePersistParamsImpl"] = listOf("messageBodyHtml", "messageBodyPlain", "subject")
            fields["MailApp:Portal:Calendar:CalendarJsBridge"] = listOf("title", "name", "description")
            fields["MailApp:Portal:Cloud:AuthInterceptor"] = listOf("url")
            fields["BaseFoldersListAdapter"] = listOf("name")
            // These eight fields expand to 24 inner constraints.
            fields["RbPubNativeCommand"] = listOf("title", "description", "icon", "url", "inject_fail", "request_timeout_fail", "external_provider_error", "trackingLink")
            return buildFieldConstraints(fields)
        }

        @JvmStatic
        fun createDefault(): LogFilterSettings {
            val result = LogFilterSettings()
            // Masks e-mail addresses in logs, keeping only the first characters of the local part
            result.addConstraint(newRegexpConstraint("(%\\w{2}|\\W|^)((?:[\\w\\-.]|%2[Dd]){3})([\\w\\-.]|%2[Dd])+(40|%40|@)([\\w\\-]+(?:(?:\\.?\\n)|(?:\\.[A-Za-z]+)+))", "\$1\$2***\$4\$5")
            )
            // Covers local parts of one to three characters, which the first pattern cannot match
            // because it needs at least four; at most the first character is kept.
            result.addConstraint(newRegexpConstraint("(%\\w{2}|\\W|^)((?:[\\w\\-.]|%2[Dd])?)([\\w\\-.]|%2[Dd]){1,2}(40|%40|@)([\\w\\-]+(?:(?:\\.?\\n)|(?:\\.[A-Za-z]+)+))", "\$1\$2***\$4\$5")
            )
            result.addConstraints(buildFolderLoginConstraints())
            result.addConstraints(buildEntityConstraints())
            result.addConstraints(buildCommonFieldConstraints())
            // The remaining constraints come from the auth request, token and session classes
            // through their own factory methods.
            result.addConstraint(GetCaptchaRequest.getConstraint())
            result.addConstraint(HttpsAuthorizeLoginCommand.getConstraint())
            result.addConstraints(AuthorizeRequestCommand.getConstraints())
            result.addConstraints(MpopTokenRequest.getConstraints())
            result.addConstraints(OAuth2Helper.getConstraints())
            result.addConstraints(LegacyMpopSession.getConstraints())
            result.addConstraints(TokenParser.createConstraints())
            result.addConstraint(CachingAccountManagerWrapper.getConstraint())
            return result
        }
    }
}
