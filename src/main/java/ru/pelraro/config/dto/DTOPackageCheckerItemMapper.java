/*
 * Turns the installed-packages list from config into Configuration.PackageCheckerItem objects, one
 * per entry and in input order. Each item is built from the entry's name and package name.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOPackageCheckerItemMapper implements DTOMapper<List<DTOConfiguration.Config.InstalledPackages>, List<Configuration.PackageCheckerItem>> {

    public List<Configuration.PackageCheckerItem> toPackageCheckerItems(List<DTOConfiguration.Config.InstalledPackages> installedPackages) {
        List<Configuration.PackageCheckerItem> packageCheckerItems = new ArrayList<>(installedPackages.size());
        for (DTOConfiguration.Config.InstalledPackages installedPackage : installedPackages) {
            // Entries are neither filtered nor deduplicated, so a package listed twice gives two
            // items.
            Configuration.PackageCheckerItem item = new Configuration.PackageCheckerItem(installedPackage.getName(), installedPackage.getPackageName());
            packageCheckerItems.add(item);
        }
        return packageCheckerItems;
    }

}
