package com.vk.utils.time;

public final class R {

  private R() {}

  public static final class plurals {

    private plurals() {}

    public static final int date_ago_mins = 2131689478;

    public static final int date_ago_secs = 2131689479;

    public static final int days = 2131689480;

    public static final int hours = 2131689488;

    public static final int minutes = 2131689491;
  }

  public static final class array {

    private array() {}

    public static final int date_ago_hrs = 2130903054;

    public static final int months_short = 2130903075;

    public static final int short_time = 2130903109;

    public static final int vk_months_full = 2130903117;
  }

  public static final class string {

    private string() {}

    public static final int date_ago_hour_compact = 2131821316;

    public static final int date_ago_minute_compact = 2131821317;

    public static final int date_ago_now = 2131821318;

    public static final int date_ago_second_compact = 2131821319;

    public static final int date_at = 2131821320;

    public static final int date_at_1am = 2131821321;

    public static final int date_format_day_month = 2131821322;

    public static final int date_format_day_month_year = 2131821323;

    public static final int day_after_tomorrow = 2131821327;

    public static final int error_unknown = 2131821482;

    public static final int today = 2131823485;

    public static final int tomorrow = 2131823486;

    public static final int video_upload_error = 2131823601;

    public static final int yesterday = 2131824545;
  }
}
