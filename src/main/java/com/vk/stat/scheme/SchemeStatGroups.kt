package com.vk.stat.scheme

/** Scheme groups that the persistence Gson and the benchmark checks name. */
interface CommonEcommStat {
    class TypeAliexpressProductHideItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeAliexpressProductHideItem>(TypeAliexpressProductHideItem::class.java)
    }
}

interface CommonSearchStat {
    class TypeSearchMusicActionObject {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeSearchMusicActionObject>(TypeSearchMusicActionObject::class.java)
    }

    class TypeSearchContextItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeSearchContextItem>(TypeSearchContextItem::class.java)
    }
}

interface MobileOfficialAppsAdsStat {
    class TypeAdsBanner {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeAdsBanner>(TypeAdsBanner::class.java)
    }
}

interface MobileOfficialAppsCoreEncodingStat {
    class TypeStoryVideoItem : SchemeStat.EventBenchmarkMain.Payload {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeStoryVideoItem>(TypeStoryVideoItem::class.java)
    }
}

interface MobileOfficialAppsMiniappsStat {
    class TypeMiniAppsPerformance : SchemeStat.EventBenchmarkMain.Payload
}

interface MobileOfficialAppsCoreAccessibilityStat {
    class TypeAccessibilityItem : SchemeStat.EventBenchmarkMain.Payload
}

interface MobileOfficialAppsMarketStat {
    class TypeMarketClick {
        interface Payload
    }
}
