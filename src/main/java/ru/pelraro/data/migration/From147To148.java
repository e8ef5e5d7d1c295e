/*
 * Adds eight integer styling columns to ads_mediation, each with a default that existing rows
 * take; colour defaults are computed from hex strings through Color.parseColor.
 */
package ru.pelraro.data.migration;

import android.graphics.Color;

import java.sql.SQLException;
import java.util.Locale;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From147To148 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Locale.ROOT keeps %d as plain ASCII digits with a minus sign whatever the device locale,
        // so the SQL parses.
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN cta_btn_bg_color INTEGER default %d;", 0));
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN ad_mark_text_color INTEGER default %d;", Color.parseColor("#808080")));
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN subject_text_color INTEGER default %d;", Color.parseColor("#333333")));
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN snippet_text_color INTEGER default %d;", Color.parseColor("#808080")));
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN frame_thickness_size INTEGER default %d;", 4));
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN avatar_border_color INTEGER default %d;", Color.parseColor("#14000000")));
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN ad_mark_text_color_google INTEGER default %d;", Color.WHITE));
        db.execSQL(String.format(Locale.ROOT,
                "ALTER TABLE ads_mediation ADD COLUMN ad_mark_bg_color_google INTEGER default %d;", Color.parseColor("#ffc311")));
    }
}
