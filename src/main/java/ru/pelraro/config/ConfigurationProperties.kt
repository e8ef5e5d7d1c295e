package ru.pelraro.config

import java.util.regex.Pattern
import ru.pelraro.logic.markdown.Condition

// The settings of Configuration that the mappers build as Kotlin data classes: the nested
// interfaces of Configuration with these names extend them, so Java reads them through getters.

interface AppendingQueryParamsRuleProperties {
    val name: String
    val requiredAttributes: Set<String>
    val urlValidationPattern: Pattern
    val targetUrlLocation: String
    val queryParams: Map<String, String>
}

interface EditModeTutorialProperties {
    val editModeTutorialType: Configuration.EditModeTutorialType
    val slideConfiguration: Configuration.EditModeTutorialSlide
    val listConfiguration: Configuration.EditModeTutorialList
}

interface EditModeTutorialSlideProperties {
    val isAddPulsarOnEditModeTutorialSlide: Boolean
    val isAddCloseOnEditModeTutorialSlide: Boolean
    val isCloseOnClickEverywhereInEditModeTutorialSlide: Boolean
}

interface EditModeTutorialListProperties {
    val editModeTutorialAnimationType: Configuration.EditModeTutorialListType
}

interface LinksReplacementRuleProperties {
    val name: String
    val conditions: List<Condition>
    val url: String
    val attributesMapping: Map<String, String>
}

interface MailAppDeepLinkProperties {
    val pattern: Pattern
    val intentAction: String
    val component: String
    val paramsMapping: Map<String, String>
    val rulesName: String
}

interface AppSettingsSyncIntervalsProperties {
    val metaThreadInterval: Int
    val helpersInterval: Int
    val mailCheckInterval: Int
    val boundAccsListInterval: Int
    val filtersInterval: Int
    val aliasesInterval: Int
    val unpaidBillsCounterInterval: Int
}
