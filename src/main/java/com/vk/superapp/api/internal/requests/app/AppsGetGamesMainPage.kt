/*
 * Sends one "execute" call whose server-side script fetches the html5 app sections, a featured
 * catalog of up to 10 apps, and for each section a catalog of up to 10 apps, then reshapes the
 * combined result into a GamesPage. Because the script loops over sections on the server, the
 * client makes one request however many sections there are. parse reads the script's
 * "sectionsGames" list into AppsSection objects and the items of its "featured" catalog into
 * WebApiApplication objects, keeping server order for both.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.GamesPage
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetGamesMainPage : WebApiRequest<GamesPage>("execute") {
    init {
        // The script text is passed as the "code" parameter of execute.
        param("code", script)
    }

    override fun parse(responseJson: JSONObject): GamesPage {
        val sections = mutableListOf<AppsSection>()
        val featuredApps = mutableListOf<WebApiApplication>()
        val json = responseJson.getJSONObject("response")
        // The script builds each sectionsGames entry with id, title, count, view_type
        // "list_simple" and items, and that object is what AppsSection.parse receives.
        val sectionsGamesJson = json.getJSONArray("sectionsGames")
        if (sectionsGamesJson != null) {
            for (i in 0 until sectionsGamesJson.length()) {
                val sectionJson = sectionsGamesJson.getJSONObject(i)
                val section = AppsSection.parse(sectionJson)
                sections.add(section)
            }
        }
        // "featured" holds the raw apps.getCatalog result, so its apps sit one level down under
        // "items".
        val featuredSectionJson = json.getJSONObject("featured").getJSONArray("items")
        if (featuredSectionJson != null) {
            for (i in 0 until featuredSectionJson.length()) {
                val featuredJson = featuredSectionJson.getJSONObject(i)
                val featured = WebApiApplication.CREATOR.parse(featuredJson)
                featuredApps.add(featured)
            }
        }
        return GamesPage(sections, featuredApps)
    }

    companion object {
        /**
         * For each section the script copies the catalog items into a new array after deleting
         * each item's description. It then pairs the section's id with the name at the same index,
         * e.g. the second id with sectionNames[1].
         */
        private val script =
            """var sections = API.apps.getSections({
        platform: "html5"
});

var catalogFeatured = API.apps.getCatalog({
        platform: "html5",
        return_friends: 0,
        filter: "featured",
        count: 10
});

var sectionIds = sections.items@.id;
var sectionNames = sections.items@.name;
var sectionsCount = sectionIds.length;
var it = 0;
var sectionsGames = [];
while (it < sectionsCount) {
    var sectionId = sectionIds[it];
    var catalog = API.apps.getCatalog({
            section_id: sectionId,
            platform: "html5",
            count: 10,
            return_friends: 0});
    var catalogLength = catalog.items.length;
    var games = [];
    var it2 = 0;
    while (it2 < catalogLength) {
        var x = catalog.items[it2];
        delete x.description;
        games.push(x);
        it2 = it2 + 1;
    }
    var sectionGames = {
        id: sectionId,
        title: sectionNames[it],
        count: catalog.count,
        view_type: "list_simple",
        items: games
    };
    sectionsGames.push(sectionGames);
    it = it + 1;
}

var result = {
        sections: sections,
        sectionsGames: sectionsGames,
        featured: catalogFeatured
};
return result;"""
    }
}
