/*
 * Maps the DTO's category-change settings to a behavior object. Its getters read the DTO each time
 * they are called, and view-type names become enum sets.
 */
package ru.pelraro.config.dto;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOCategoryChangeMapper implements DTOMapper<DTOConfiguration.Config.ChangeCategoryConfig,
        Configuration.CategoryChangeBehavior> {

    /**
     * Names are uppercased with Locale.ENGLISH and matched by valueOf. Names with no matching
     * constant are silently dropped, and repeats collapse in the EnumSet. A list with one unknown
     * name and one known name given twice gives a set holding only that known value, and an empty
     * list gives an empty set.
     */
    private Set<Configuration.CategoryChangeBehavior.ViewType> parseViewTypes(List<String> viewTypes) {
        EnumSet<Configuration.CategoryChangeBehavior.ViewType> viewTypeSet =
                EnumSet.noneOf(Configuration.CategoryChangeBehavior.ViewType.class);
        for (String entry : viewTypes) {
            try {
                viewTypeSet.add(Configuration.CategoryChangeBehavior.ViewType.valueOf(entry.toUpperCase(Locale.ENGLISH)));
            } catch (IllegalArgumentException e) {
                //do nothing when type does not exists
            }
        }
        return viewTypeSet;
    }

    @Override
    public Configuration.CategoryChangeBehavior map(final DTOConfiguration.Config.ChangeCategoryConfig config) {
        // The anonymous object keeps a reference to the DTO and does the mapping on each call, so
        // every getter call builds a new list or set.
        return new Configuration.CategoryChangeBehavior() {
            @Override
            public List<MailItemTransactionCategory> getCategories() {
                // A new categories mapper is created on each call.
                DTOCategoriesMapper mapper = new DTOCategoriesMapper();
                return mapper.map(config.getCategories());
            }

            @Override
            public boolean isChangeAllowed() {
                return config.isChangeAllowed();
            }

            @Override
            public Set<ViewType> getEnabledViewTypes() {
                return parseViewTypes(config.getEnabledViewTypes());
            }

            @Override
            public Set<ViewType> getHighlightedViewTypes() {
                return parseViewTypes(config.getHighlightedViewTypes());
            }
        };
    }
}
