/*
 * Builds one nested schema for a remote configuration document. The root object "base" holds a few
 * top-level strings, one string-valued map and a large "config" object. Inside it, each key is
 * declared with a typed leaf factory (boolean, integer, long or string), a nested strict object, a
 * free-keyed object with a single child template, or an empty field whose name ends in " |
 * ArrayType ". The class keeps no state, and a single static method assembles the whole tree in
 * one expression, so callers need no setup or call order. Adding, retyping or moving a key means
 * editing the matching argument list here.
 */
package ru.pelraro.mailapp;

import ru.pelraro.flexsettings.field.Field;

/**
 * Acts only as a holder for the static schema factory: it declares no fields, so an instance would
 * carry nothing.
 */
public class ConfigSettingsDefinition {

    // Schema of the remote configuration tree, rooted at "base".
    public static Field buildSettingsDefinition() {
        // The nesting of the arguments mirrors the nesting of the document, and key names are
        // scoped by their enclosing object. Short names such as "enabled" or "probability"
        // therefore repeat under different parents without clashing. Shared shapes are written out
        // in full each time, as under "mass_operations_any_folder" and "mass_operations_search",
        // so editing one leaves the other unchanged. Array-valued keys put the key name before the
        // pipe and the marker after it. Free-keyed objects pass stringField("") as their child
        // template, except "inner_domains", which passes an array marker with an empty key name.
        return Field.strictObjectField(
                "base",
                Field.stringField("segment"),
                Field.stringField("short_segments"),
                Field.freeObjectField("segments", Field.stringField("")),
                Field.stringField("config_v"),
                Field.stringField("cond_s"),
                Field.strictObjectField(
                        "config",
                        Field.booleanField("privacy_policy_permission_plate_enabled"),
                        Field.emptyField("account_settings | ArrayType "),
                        Field.emptyField("login_suggested_domains | ArrayType "),
                        Field.longField("ok_http_ping_interval"),
                        Field.booleanField("request_duration_analytics_enabled"),
                        Field.booleanField("crashlytics_enabled"),
                        Field.booleanField("batch_prefetch_enabled"),
                        Field.booleanField("enable_system_useragent_update"),
                        Field.booleanField("move_push_processing_enabled"),
                        Field.strictObjectField(
                                "clicker",
                                Field.booleanField("enabled"),
                                Field.stringField("link_url"),
                                Field.stringField("api_url"),
                                Field.booleanField("is_external_links_warning_enabled"),
                                Field.booleanField("is_external_links_warning_deeplink_skip_enabled")
                        ),
                        Field.strictObjectField(
                                "dark_theme",
                                Field.booleanField("dark_theme_enabled"),
                                Field.booleanField("auto_enabled"),
                                Field.stringField("default_state"),
                                Field.booleanField("use_alt_night_mode_method")
                        ),
                        Field.strictObjectField(
                                "order_status",
                                Field.booleanField("enabled")),
                        Field.booleanField("message_style_notification"),
                        Field.strictObjectField(
                                "restore_auth_flow",
                                Field.booleanField("enabled"),
                                Field.integerField("minimum_delay"),
                                Field.emptyField("time_points | ArrayType "),
                                Field.booleanField("force_service_chooser"),
                                Field.integerField("max_show_limit")
                        ),
                        Field.booleanField("router_notification_enabled"),
                        Field.booleanField("beta_channel_enabled"),
                        Field.emptyField("pay_from_letter_plates | ArrayType "),
                        Field.emptyField("pay_from_letter_plates_in_thread | ArrayType "),
                        Field.stringField("gibdd_plate_skin"),
                        Field.stringField("gibdd_plate_check_fines_url"),
                        Field.integerField("moneta_plate_max_lines"),
                        Field.strictObjectField(
                                "redesign_payment_plates",
                                Field.emptyField("enabled | ArrayType "),
                                Field.booleanField("map_enabled"),
                                Field.integerField("map_zoom"),
                                Field.stringField("map_url"),
                                Field.stringField("photos")
                        ),
                        Field.strictObjectField(
                                "mails_list_payment_plates",
                                Field.emptyField("enabled | ArrayType "),
                                Field.booleanField("preview_image_enabled"),
                                Field.booleanField("map_enabled"),
                                Field.integerField("map_zoom"),
                                Field.stringField("map_url"),
                                Field.emptyField("allowed_merchants | ArrayType "),
                                Field.emptyField("excluded_merchants | ArrayType "),
                                Field.booleanField("close_button_enabled")
                        ),
                        Field.stringField("jsonname"),
                        Field.freeObjectField("trusted_urls", Field.stringField("")),
                        Field.freeObjectField("internal_api_urls_handlers", Field.stringField("")),
                        Field.emptyField("push_category_map | ArrayType "),
                        Field.emptyField("push_types | ArrayType "),
                        Field.strictObjectField(
                                "notification_smart_replies",
                                Field.booleanField("enabled"),
                                Field.booleanField("mark_read_enabled"),
                                Field.stringField("action_on_select"),
                                Field.integerField("retries_amount_limit"),
                                Field.integerField("retry_delay"),
                                Field.longField("send_delay")
                        ),
                        Field.strictObjectField(
                                "tech_stats",
                                Field.integerField("activity_bundle_considerable_size"),
                                Field.integerField("fragment_bundle_considerable_size"),
                                Field.emptyField("forbidden_bundle_keys | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "qr_auth",
                                Field.booleanField("web_auth_enabled"),
                                Field.booleanField("show_confirm_warning"),
                                Field.booleanField("show_domain_warning"),
                                Field.stringField("help_no_account")
                        ),
                        Field.strictObjectField(
                                "social_login",
                                Field.stringField("vkconnect_host"),
                                Field.booleanField("vkconnect_signup_enabled"),
                                Field.booleanField("vkconnect_login_enabled"),
                                Field.booleanField("super_app_kit_enabled"),
                                Field.booleanField("super_app_kit_libverify_enabled"),
                                Field.stringField("vkconnect_scopes"),
                                Field.booleanField("onetap_enabled"),
                                Field.booleanField("force_vk_reg_enabled"),
                                Field.booleanField("vk_reg_with_only_email"),
                                Field.booleanField("vk_reg_with_full_data"),
                                Field.emptyField("vk_bind_login_suggested_domains | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "esia_config",
                                Field.booleanField("enabled_login"),
                                Field.booleanField("enabled_registration"),
                                Field.stringField("help_2fa_error_url")
                        ),
                        Field.strictObjectField(
                                "phishing_config",
                                Field.booleanField("plate_enabled"),
                                Field.stringField("plate_text_variant"),
                                Field.booleanField("highlight_email_enabled")
                        ),
                        Field.strictObjectField(
                                "trusted_mail_config",
                                Field.booleanField("enabled"),
                                Field.strictObjectField(
                                        "bimi",
                                        Field.booleanField("enabled_on_list"),
                                        Field.booleanField("enabled_on_read_mail"),
                                        Field.booleanField("highlight_bimi_important_msg")
                                ),
                                Field.strictObjectField(
                                        "official",
                                        Field.booleanField("enabled_on_list"),
                                        Field.booleanField("enabled_on_read_mail"),
                                        Field.booleanField("highlight_official"),
                                        Field.booleanField("highlight_official_newsletter"),
                                        Field.booleanField("enabled_official_metathread"),
                                        Field.booleanField("show_sign_in_metathread")
                                )
                        ),
                        Field.strictObjectField(
                                "category_feedback_config",
                                Field.booleanField("plate_enabled"),
                                Field.emptyField("enabled_plate_types | ArrayType "),
                                Field.booleanField("is_show_one_per_day")
                        ),
                        Field.strictObjectField(
                                "push_promo_config",
                                Field.booleanField("plate_enabled"),
                                Field.integerField("days_delay_if_not_enabled_push")
                        ),
                        Field.strictObjectField(
                                "auth_flow",
                                Field.strictObjectField(
                                        "two_step_auth",
                                        Field.booleanField("skip_domain_chooser"),
                                        Field.booleanField("enabled"),
                                        Field.stringField("enter_btn_position"),
                                        Field.booleanField("immediate_code_auth_enabled"),
                                        Field.booleanField("code_auth_enabled"),
                                        Field.stringField("immediate_code_auth_url"),
                                        Field.booleanField("use_provider_info")
                                ),
                                Field.booleanField("email_services_locale_independent_enabled"),
                                Field.booleanField("code_auth_enabled"),
                                Field.stringField("code_auth_url"),
                                Field.booleanField("oauth_enabled"),
                                Field.booleanField("refresh_token_update_allowed"),
                                Field.stringField("new_logins_suppress_oauth"),
                                Field.stringField("existing_logins_suppress_oauth"),
                                Field.booleanField("multi_account_enabled"),
                                Field.strictObjectField(
                                        "smartlock",
                                        Field.booleanField("enable")
                                ),
                                Field.strictObjectField(
                                        "account_manager",
                                        Field.booleanField("enable"),
                                        Field.emptyField("domains | ArrayType "),
                                        Field.emptyField("account_types | ArrayType ")
                                )
                        ),
                        Field.strictObjectField(
                                "reg_flow",
                                Field.booleanField("use_tabs"),
                                Field.stringField("child_eula_url")
                        ),
                        Field.strictObjectField(
                                "omicron_promo_plates",
                                Field.emptyField("omicron_promo_list | ArrayType ")),
                        Field.strictObjectField(
                                "promo",
                                Field.emptyField("common_rules | ArrayType "),
                                Field.emptyField("leeloo_plates | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "resources",
                                Field.booleanField("overridden"),
                                Field.emptyField("drawable | ArrayType "),
                                Field.emptyField("strings | ArrayType ")
                        ),
                        Field.emptyField("dynamic_strings | ArrayType "),
                        Field.emptyField("stickers | ArrayType "),
                        Field.booleanField("use_common_mail_list"),
                        Field.booleanField("use_reference_table"),
                        Field.booleanField("is_using_js_calculated_height"),
                        Field.stringField("restore_access_url"),
                        Field.stringField("cleanmaster_url"),
                        Field.stringField("covid_url"),
                        Field.stringField("theme_picker_url"),
                        Field.stringField("online_bonus_url"),
                        Field.strictObjectField(
                                "payment_center",
                                Field.stringField("url"),
                                Field.booleanField("enabled_in_account_menu"),
                                Field.booleanField("unpaid_bills_counter_enabled"),
                                Field.integerField("fines_limit"),
                                Field.integerField("bills_limit"),
                                Field.booleanField("qr_scanner_enabled"),
                                Field.stringField("refresh_webview_after_scanner")
                        ),
                        Field.stringField("eula_url"),
                        Field.booleanField("use_new_eula_strings"),
                        Field.booleanField("allow_registrations_without_phone"),
                        Field.booleanField("authentication_social_vk_registration_by_default"),
                        Field.booleanField("authentication_social_vk_registration_by_default_can_be_skipped"),
                        Field.booleanField("internetru_registration_enabled"),
                        Field.booleanField("internetru_security_enabled"),
                        Field.booleanField("mini_mail"),
                        Field.booleanField("light_mode"),
                        Field.booleanField("unsubscribe_enabled"),
                        Field.stringField("security_settings_url"),
                        Field.stringField("security_settings_domains"),
                        Field.booleanField("show_remove_dialog_in_mail_view"),
                        Field.booleanField("sanitize_html_enabled"),
                        Field.booleanField("check_facebook_installed"),
                        Field.booleanField("enable_report_last_exit_reason_id"),
                        Field.booleanField("enable_force_auth_by_vkid"),
                        Field.strictObjectField(
                                "vkid_bind_email_promo",
                                Field.booleanField("enabled"),
                                Field.longField("get_social_accounts_request_timeout"),
                                Field.longField("bind_email_request_timeout"),
                                Field.booleanField("vk_bind_wrong_password_promo")
                        ),
                        Field.strictObjectField(
                                "vk_bind_in_settings",
                                Field.booleanField("enabled"),
                                Field.longField("bind_email_request_timeout")
                        ),
                        Field.strictObjectField(
                                "npc_promo",
                                Field.booleanField("enabled"),
                                Field.integerField("period"),
                                Field.emptyField("allowed_npc_types | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "multiacc_promo",
                                Field.booleanField("enabled"),
                                Field.booleanField("email_promo_enabled"),
                                Field.integerField("period"),
                                Field.integerField("app_runs_before_start"),
                                Field.booleanField("force_show")
                        ),
                        Field.strictObjectField(
                                "security_checkup",
                                Field.booleanField("show_promo"),
                                Field.integerField("days_after_registration"),
                                Field.integerField("show_period_days"),
                                Field.integerField("helper_await_timeout_ms")
                        ),
                        Field.booleanField("data_attributes_extraction_enabled"),
                        Field.emptyField("links_replacement_rules | ArrayType "),
                        Field.emptyField("appending_query_params_to_links | ArrayType "),
                        Field.emptyField("mail_app_deep_links | ArrayType "),
                        Field.booleanField("add_contact_footer_enabled"),
                        Field.booleanField("read_push_button_show"),
                        Field.booleanField("push_action_icon_allowed"),
                        Field.booleanField("libverify_enabled"),
                        Field.booleanField("account_manager_fallback_enabled"),
                        Field.booleanField("recaptcha_enabled"),
                        Field.booleanField("msg_body_ad_block_enabled"),
                        Field.integerField("connection_sampling_period_seconds"),
                        Field.emptyField("search_transaction_categories | ArrayType "),
                        Field.booleanField("use_not_only_transaction_categories_for_search"),
                        Field.emptyField("search_categories | ArrayType "),
                        Field.booleanField("search_by_labels_enabled"),
                        Field.emptyField("labels_for_search | ArrayType "),
                        Field.emptyField("enabled_sounds | ArrayType "),
                        Field.booleanField("logs_in_crash_report_enabled"),
                        Field.booleanField("user_data_refresh_enabled"),
                        Field.booleanField("submit_form_enabled"),
                        Field.booleanField("safety_verification_enabled"),
                        Field.strictObjectField(
                                "change_category",
                                Field.emptyField("allow_change_existing_category_in | ArrayType "),
                                Field.emptyField("allow_assign_category_in | ArrayType "),
                                Field.booleanField("allow_filter_creation"),
                                Field.emptyField("transaction_categories_order | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "schedule",
                                Field.booleanField("schedule_send"),
                                Field.stringField("default_tab"),
                                Field.integerField("delay")
                        ),
                        Field.strictObjectField(
                                "app_sync",
                                Field.integerField("meta_thread_option"),
                                Field.integerField("mail_check"),
                                Field.integerField("helpers"),
                                Field.integerField("security"),
                                Field.integerField("bound_accs_list"),
                                Field.integerField("filters"),
                                Field.integerField("aliases"),
                                Field.integerField("unpaid_bills_counter")
                        ),
                        Field.emptyField("enabled_assertions | ArrayType "),
                        Field.emptyField("notifications_settings_backport | ArrayType "),
                        Field.strictObjectField(
                                "shrink_config",
                                Field.booleanField("enabled"),
                                Field.integerField("max_missed_starts"),
                                Field.integerField("time_period"),
                                Field.integerField("time_flex"),
                                Field.integerField("start_hour"),
                                Field.integerField("end_hour"),
                                Field.integerField("shrink_attachments_limit_size_mb"),
                                Field.integerField("shrink_soft_mode_period_in_days")
                        ),
                        Field.booleanField("real_select_all_enabled"),
                        Field.booleanField("real_select_all_enabled_in_trash"),
                        Field.stringField("min_supported_sbrowser_version"),
                        Field.booleanField("unified_attach_download_enabled"),
                        Field.booleanField("personal_data_processing_denial_visible"),
                        Field.booleanField("cloud_upload_enabled"),
                        Field.stringField("dkim_warning"),
                        Field.stringField("contacts_orm"),
                        Field.stringField("default_dkim_more_url"),
                        Field.booleanField("smart_reply_enabled"),
                        Field.strictObjectField(
                                "fast_reply",
                                Field.booleanField("enabled_in_mail"),
                                Field.booleanField("enabled_in_thread"),
                                Field.stringField("bubble_action"),
                                Field.booleanField("clean_btn_enabled"),
                                Field.integerField("max_edit_lines")
                        ),
                        Field.booleanField("backend_quote_enabled"),
                        Field.integerField("server_quotation_trashold"),
                        Field.integerField("drawer_scroll_angle"),
                        Field.booleanField("firebase_performance_enabled"),
                        Field.booleanField("auth_type_preference_enabled"),
                        Field.booleanField("sanitize_cookie_redirect_enabled"),
                        Field.emptyField("app_wall_sections | ArrayType "),
                        Field.stringField("clnd_web"),
                        Field.strictObjectField(
                                "calendar_todo",
                                Field.booleanField("calendar_enabled"),
                                Field.stringField("portal_calendar_url"),
                                Field.stringField("calendar_new_event_url"),
                                Field.booleanField("tasks_enabled"),
                                Field.stringField("portal_tasks_url"),
                                Field.emptyField("critical_urls | ArrayType "),
                                Field.emptyField("portal_critical_urls | ArrayType "),
                                Field.emptyField("portal_enabled_views | ArrayType "),
                                Field.strictObjectField(
                                        "calendar_offline_mode",
                                        Field.booleanField("enabled"),
                                        Field.emptyField("intercept_request_urls | ArrayType "),
                                        Field.emptyField("offline_critical_urls | ArrayType "),
                                        Field.strictObjectField(
                                                "auto_update_offline_bundle",
                                                Field.booleanField("enabled"),
                                                Field.strictObjectField(
                                                        "preferred_version",
                                                        Field.stringField("major"),
                                                        Field.stringField("minor")
                                                ),
                                                Field.stringField("cdn_host"),
                                                Field.stringField("release_manifest_path")
                                        )
                                ),
                                Field.emptyField("portal_auth_failed_urls | ArrayType "),
                                Field.emptyField("calendar_urls | ArrayType "),
                                Field.booleanField("open_message_deeplink_enabled"),
                                Field.booleanField("open_attach_deeplink_enabled"),
                                Field.booleanField("create_event_from_message_enabled"),
                                Field.booleanField("create_event_from_third_party_apps_enabled"),
                                Field.stringField("graph_ql_api_url"),
                                Field.stringField("auth_type"),
                                Field.booleanField("notification_snooze_button_enabled"),
                                Field.stringField("calendar_for_specific_day_url"),
                                Field.stringField("calendar_invitations_url"),
                                Field.booleanField("snackbar_event_created_enabled")
                        ),
                        Field.strictObjectField(
                                "calendar_plates_config",
                                Field.strictObjectField(
                                        "ics_in_mail_view",
                                        Field.booleanField("enabled"),
                                        Field.booleanField("need_hide_ics_attach"),
                                        Field.booleanField("intersecting_events_enabled")
                                ),
                                Field.strictObjectField(
                                        "ml_in_mail_view",
                                        Field.booleanField("enabled"),
                                        Field.emptyField("not_support_types | ArrayType ")
                                )
                        ),
                        Field.strictObjectField(
                                "calendar_widget_config",
                                Field.booleanField("widget_enabled"),
                                Field.integerField("days_count_to_show"),
                                Field.integerField("events_count_to_show"),
                                Field.booleanField("update_on_hide_app"),
                                Field.integerField("retry_count"),
                                Field.integerField("timeout_seconds"),
                                Field.strictObjectField(
                                        "promo_config",
                                        Field.booleanField("enabled"),
                                        Field.integerField("type")
                                )
                        ),
                        Field.booleanField("contacs_request_agreement_usage"),
                        Field.strictObjectField(
                                "license_agreement",
                                Field.stringField("agreement_date"),
                                Field.stringField("privacy_policy_url"),
                                Field.stringField("terms_of_use_url"),
                                Field.stringField("changes_high_level_summary_url"),
                                Field.stringField("newsletters_checkbox_initial_dialog"),
                                Field.stringField("newsletters_checkbox_agreement_updated_dialog"),
                                Field.booleanField("accept_checkbox_initial_dialog"),
                                Field.booleanField("accept_checkbox_agreement_updated_dialog"),
                                Field.booleanField("show_relocation_message")
                        ),
                        Field.integerField("out_date_period"),
                        Field.integerField("glide_cache_size_kb"),
                        Field.booleanField("glide_async_init_enabled"),
                        Field.longField("sending_outdate_period_s"),
                        Field.integerField("default_poor_bandwidth"),
                        Field.integerField("default_moderate_bandwidth"),
                        Field.integerField("default_good_bandwidth"),
                        Field.integerField("local_push_polling_period"),
                        Field.stringField("allowed_ads_management"),
                        Field.emptyField("ads_subscriptions | ArrayType "),
                        Field.booleanField("ads_enabled"),
                        Field.strictObjectField(
                                "amp_settings",
                                Field.booleanField("enabled"),
                                Field.stringField("iframe_src"),
                                Field.stringField("cdn_host"),
                                Field.stringField("proxy_host"),
                                Field.booleanField("debug"),
                                Field.integerField("timeout"),
                                Field.stringField("viewer_log_tag")
                        ),
                        Field.booleanField("webview_mixed_sources_enabled"),
                        Field.booleanField("money_transfer_enabled"),
                        Field.booleanField("radars_enabled"),
                        Field.emptyField("ad_domains | ArrayType "),
                        Field.emptyField("domains_for_virgilio_api | ArrayType "),
                        Field.emptyField("domains_for_libero_api | ArrayType "),
                        Field.emptyField("distributor_anchores | ArrayType "),
                        Field.strictObjectField(
                                "oauth_button",
                                Field.booleanField("show_email"),
                                Field.booleanField("show_user_info_multiple_accounts")
                        ),
                        Field.strictObjectField(
                                "fab",
                                Field.integerField("background"),
                                Field.integerField("icon"),
                                Field.booleanField("show_label")
                        ),
                        Field.strictObjectField(
                                "metathreads",
                                Field.booleanField("show_subject"),
                                Field.emptyField("folders | ArrayType "),
                                Field.strictObjectField(
                                        "status",
                                        Field.stringField("force_enabled"),
                                        Field.stringField("force_disabled"),
                                        Field.stringField("use_ui_flag"),
                                        Field.stringField("default_policy")
                                ),
                                Field.booleanField("show_new_counter"),
                                Field.booleanField("bold_domains_enabled"),
                                Field.booleanField("undo_enabled"),
                                Field.booleanField("new_settings_enabled"),
                                Field.strictObjectField(
                                        "metathreads_promo",
                                        Field.booleanField("enabled"),
                                        Field.integerField("start_counter"),
                                        Field.integerField("version")
                                )
                        ),
                        Field.strictObjectField(
                                "metathread_to_myself",
                                Field.booleanField("enabled_in_settings"),
                                Field.integerField("subject_limit_in_symbols"),
                                Field.integerField("subjects_max_lines")
                        ),
                        Field.emptyField("mass_operations_meta_thread | ArrayType "),
                        Field.strictObjectField(
                                "mass_operations_any_folder",
                                Field.booleanField("enabled"),
                                Field.strictObjectField(
                                        "actions",
                                        Field.strictObjectField(
                                                "has_unread_mail",
                                                Field.stringField("main"),
                                                Field.emptyField("overflow | ArrayType ")
                                        ),
                                        Field.strictObjectField(
                                                "no_unread_mail",
                                                Field.stringField("main"),
                                                Field.emptyField("overflow | ArrayType ")
                                        )
                                )
                        ),
                        Field.strictObjectField(
                                "mass_operations_search",
                                Field.booleanField("enabled"),
                                Field.strictObjectField(
                                        "actions",
                                        Field.strictObjectField(
                                                "has_unread_mail",
                                                Field.stringField("main"),
                                                Field.emptyField("overflow | ArrayType ")
                                        ),
                                        Field.strictObjectField(
                                                "no_unread_mail",
                                                Field.stringField("main"),
                                                Field.emptyField("overflow | ArrayType ")
                                        )
                                )
                        ),
                        Field.booleanField("remove_after_spam_enabled"),
                        Field.booleanField("remove_after_spam_granted_by_default"),
                        Field.booleanField("remove_after_spam_newsletters_only"),
                        Field.strictObjectField(
                                "edit_mode_tutorial",
                                Field.booleanField("enabled"),
                                Field.integerField("min_launches_before_first_showing"),
                                Field.integerField("min_launches_before_second_showing"),
                                Field.integerField("min_launches_without_user_interaction_before_first_showing"),
                                Field.integerField("min_launches_without_user_interaction_before_second_showing"),
                                Field.stringField("edit_mode_tutorial_type"),
                                Field.strictObjectField(
                                        "edit_mode_tutorial_slide",
                                        Field.booleanField("add_pulsar_on_edit_mode_tutorial_slide"),
                                        Field.booleanField("add_close_on_edit_mode_tutorial_slide"),
                                        Field.booleanField("close_on_click_everywhere_in_edit_mode_tutorial_slide")
                                ),
                                Field.strictObjectField(
                                        "edit_mode_tutorial_list",
                                        Field.stringField("animation_type")
                                )
                        ),
                        Field.stringField("imap_redirect"),
                        Field.booleanField("imap_auth_access_workaround_enabled"),
                        Field.booleanField("imap_skip_mailru_oauth_steps"),
                        Field.booleanField("show_calendar_thumbnail_html"),
                        Field.booleanField("request_phone_permissions"),
                        Field.stringField("thread_view_actions_mode"),
                        Field.strictObjectField(
                                "highlights",
                                Field.stringField("feature_name"),
                                Field.booleanField("highlight_settings_button"),
                                Field.booleanField("highlight_toolbar_counter"),
                                Field.stringField("highlight_settings_item"),
                                Field.booleanField("go_straight_to_highlighted_item")
                        ),
                        Field.strictObjectField(
                                "bar_actions",
                                Field.strictObjectField(
                                        "messages_in_thread",
                                        Field.emptyField("alwaysShown | ArrayType "),
                                        Field.emptyField("ifRoom | ArrayType "),
                                        Field.emptyField("alwaysHidden | ArrayType ")
                                )
                        ),
                        Field.strictObjectField(
                                "quick_actions_tutorial",
                                Field.booleanField("enabled"),
                                Field.integerField("start_counter"),
                                Field.stringField("tutorial_design_name")
                        ),
                        Field.emptyField("send_http_request_filters | ArrayType "),
                        Field.booleanField("app_metrics_tracker_enabled"),
                        Field.booleanField("notification_filter_enabled"),
                        Field.integerField("prefetch_attachments_limit_size_mb"),
                        Field.booleanField("mail_cloud_section_enabled"),
                        Field.integerField("cloud_space_sync_period_in_seconds"),
                        Field.strictObjectField(
                                "notification_filter_promo",
                                Field.booleanField("enabled"),
                                Field.integerField("max_impressions"),
                                Field.integerField("period_in_days")
                        ),
                        Field.booleanField("libverify_pushes_pass_enabled"),
                        Field.strictObjectField(
                                "important_letter_reminder",
                                Field.booleanField("enabled"),
                                Field.integerField("morning"),
                                Field.integerField("afternoon"),
                                Field.integerField("evening"),
                                Field.integerField("diff_in_minutes"),
                                Field.integerField("min_time_in_minutes"),
                                Field.integerField("default_custom_offset")
                        ),
                        Field.emptyField("fullscreen_menu_item_promos | ArrayType "),
                        Field.emptyField("promo_features | ArrayType "),
                        Field.emptyField("installed_packages | ArrayType "),
                        Field.strictObjectField(
                                "bonus_offline",
                                Field.booleanField("enabled"),
                                Field.booleanField("promo_in_toolbar_enabled"),
                                Field.booleanField("promo_button_new_enabled"),
                                Field.booleanField("promo_star_in_sidebar_enabled"),
                                Field.integerField("sync_period_in_days"),
                                Field.stringField("terms_of_agreement_url"),
                                Field.stringField("feedback_url")
                        ),
                        Field.strictObjectField(
                                "sender_karma_settings",
                                Field.integerField("period"),
                                Field.integerField("recognizable_delete_actions_amount")
                        ),
                        Field.strictObjectField(
                                "app_update",
                                Field.booleanField("enabled"),
                                Field.emptyField("rules | ArrayType ")
                        ),
                        Field.booleanField("map_plate_enabled"),
                        Field.emptyField("taxi_v2 | ArrayType "),
                        Field.strictObjectField(
                                "total_clean",
                                Field.emptyField("available_folder_ids | ArrayType ")
                        ),
                        Field.booleanField("use_json_ld"),
                        Field.strictObjectField(
                                "welcome_login_screen",
                                Field.booleanField("enabled"),
                                Field.booleanField("enabled_with_check_was_login"),
                                Field.stringField("icon_type")
                        ),
                        Field.strictObjectField(
                                "leeloo_design",
                                Field.booleanField("accounts_chooser_cycle_enabled")
                        ),
                        Field.strictObjectField(
                                "user_themes",
                                Field.emptyField("themes_data | ArrayType "),
                                Field.booleanField("enabled")
                        ),
                        Field.booleanField("app_center_enabled"),
                        Field.booleanField("app_center_send_native_crash"),
                        Field.strictObjectField(
                                "email_to_myself_suggestions",
                                Field.booleanField("drop_down_list_enabled"),
                                Field.booleanField("address_book_enabled"),
                                Field.booleanField("force_showing_email_in_drop_down"),
                                Field.booleanField("showing_email_in_address_book")
                        ),
                        Field.strictObjectField(
                                "new_email_popup",
                                Field.booleanField("enabled"),
                                Field.booleanField("email_to_myself_enabled"),
                                Field.booleanField("create_new_task_enabled"),
                                Field.booleanField("create_new_event_enabled"),
                                Field.integerField("contacts_count")
                        ),
                        Field.strictObjectField(
                                "new_actions",
                                Field.booleanField("enabled"),
                                Field.integerField("contacts_count"),
                                Field.booleanField("create_new_task_enabled"),
                                Field.booleanField("create_new_event_enabled"),
                                Field.emptyField("apps_name_to_actions | ArrayType "),
                                Field.strictObjectField(
                                        "email_to_myself_style",
                                        Field.stringField("icon_style"),
                                        Field.stringField("title_dynamic_string_key"),
                                        Field.stringField("title_typeface"),
                                        Field.stringField("title_font_family"),
                                        Field.stringField("title_text_color")
                                ),
                                Field.stringField("actions_view_type")
                        ),
                        Field.strictObjectField(
                                "accounts_popup",
                                Field.booleanField("enabled"),
                                Field.integerField("accounts_count")
                        ),
                        Field.strictObjectField(
                                "suggests_from_clipboard",
                                Field.strictObjectField(
                                        "new_mail_suggests",
                                        Field.booleanField("enabled_for_email"),
                                        Field.booleanField("enabled_for_text"),
                                        Field.integerField("email_suggest_ttl_in_seconds"),
                                        Field.integerField("text_suggest_ttl_in_seconds"),
                                        Field.integerField("clipboard_expiry_time"),
                                        Field.emptyField("keyboards_white_list | ArrayType ")
                                )
                        ),
                        Field.strictObjectField(
                                "mails_list_attaches_preview",
                                Field.stringField("enabled_in_folder"),
                                Field.emptyField("folders | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "mails_list_prefetcher_delay",
                                Field.integerField("default_delay"),
                                Field.freeObjectField("custom_folders", Field.stringField(""))
                        ),
                        Field.strictObjectField(
                                "contacts_export",
                                Field.booleanField("enabled"),
                                Field.integerField("upload_period_in_hours"),
                                Field.booleanField("force_export"),
                                Field.booleanField("has_menu_item")
                        ),
                        Field.strictObjectField(
                                "marusia",
                                Field.booleanField("marusia_enabled"),
                                Field.booleanField("anon_session_enabled"),
                                Field.booleanField("mail_ru_skill_enabled"),
                                Field.booleanField("welcome_logo_enabled"),
                                Field.stringField("marusia_read_mail"),
                                Field.booleanField("marusia_skill_flow_mode_enabled"),
                                Field.booleanField("deeplinks_enabled"),
                                Field.booleanField("snow_promo_enabled"),
                                Field.booleanField("marusia_show_promo_popup"),
                                Field.booleanField("marusia_show_audio_promo_popup"),
                                Field.stringField("marusia_promo_popup_title"),
                                Field.stringField("marusia_promo_popup_subtitle"),
                                Field.booleanField("marusia_tab_logo_animation_enabled"),
                                Field.booleanField("marusia_important_messages_enabled"),
                                Field.booleanField("marusia_vk_capabilities_enabled")
                        ),
                        Field.strictObjectField(
                                "ad_config",
                                Field.strictObjectField(
                                        "consent_manager",
                                        Field.integerField("sdk_id"),
                                        Field.stringField("server_domain"),
                                        Field.stringField("show_strategy"),
                                        Field.emptyField("consents_strings | ArrayType "),
                                        Field.booleanField("force_load_ad"),
                                        Field.booleanField("force_cmp_server_update")
                                ),
                                Field.strictObjectField(
                                        "design",
                                        Field.booleanField("new_ad_style"),
                                        Field.booleanField("show_close"),
                                        Field.booleanField("square_icon"),
                                        Field.booleanField("colored_background"),
                                        Field.booleanField("ads_icon_background_enabled"),
                                        Field.booleanField("button_for_mt_multiformat_enabled"),
                                        Field.integerField("show_disclaimer_duration"),
                                        Field.booleanField("label_visible"),
                                        Field.booleanField("scalable_image"),
                                        Field.booleanField("multiformat_image_left"),
                                        Field.stringField("banners_size"),
                                        Field.booleanField("bg_icon_dominate_color"),
                                        Field.strictObjectField(
                                                "cta_font",
                                                Field.integerField("size"),
                                                Field.booleanField("bold"),
                                                Field.booleanField("italic"),
                                                Field.booleanField("underlined")
                                        ),
                                        Field.strictObjectField(
                                                "popup_disclaimer",
                                                Field.booleanField("enabled"),
                                                Field.stringField("text")
                                        )
                                ),
                                Field.strictObjectField(
                                        "tracking_config",
                                        Field.integerField("banner_min_height_percent"),
                                        Field.integerField("banner_shown_milliseconds")
                                ),
                                Field.stringField("mt_cache_clear_strategy"),
                                Field.integerField("mt_cached_banner_ttl"),
                                Field.booleanField("mt_handle_data_enabled"),
                                Field.integerField("preload_cache_duration"),
                                Field.integerField("ttl_override"),
                                Field.booleanField("mobile_ads_initialization_enabled"),
                                Field.booleanField("enabled_in_filtered_folder"),
                                Field.stringField("scheme"),
                                Field.booleanField("mt_load_with_video"),
                                Field.booleanField("mt_preload_with_video"),
                                Field.strictObjectField(
                                        "mt_carousel",
                                        Field.integerField("max_cards"),
                                        Field.integerField("demo_scroll_delay"),
                                        Field.integerField("initial_preload_amount"),
                                        Field.integerField("preload_interval")
                                ),
                                Field.emptyField("foreground_not_reloadable | ArrayType "),
                                Field.booleanField("ad_loading_analytics"),
                                Field.strictObjectField(
                                        "saved_banner_queue",
                                        Field.booleanField("enabled"),
                                        Field.integerField("banner_ttl"),
                                        Field.emptyField("supported_banner_types | ArrayType "),
                                        Field.integerField("max_size_for_type"),
                                        Field.integerField("use_after_ads_shown_times")
                                ),
                                Field.strictObjectField(
                                        "folder_filter",
                                        Field.emptyField("no_ads_folders | ArrayType "),
                                        Field.emptyField("no_blacklist_ads_folders | ArrayType "),
                                        Field.emptyField("blacklisted_types | ArrayType ")
                                ),
                                Field.strictObjectField(
                                        "dialog_on_close",
                                        Field.booleanField("enabled"),
                                        Field.stringField("title"),
                                        Field.stringField("message"),
                                        Field.stringField("action_url"),
                                        Field.stringField("action_button"),
                                        Field.stringField("close_button")
                                )
                        ),
                        Field.strictObjectField(
                                "calls",
                                Field.booleanField("link_enabled"),
                                Field.booleanField("popup_enabled"),
                                Field.booleanField("account_menu_enabled"),
                                Field.booleanField("viewfinder_enabled"),
                                Field.stringField("video_priority"),
                                Field.booleanField("join_enabled"),
                                Field.booleanField("chat_enabled"),
                                Field.booleanField("quality_survey_enabled"),
                                Field.booleanField("p2p_enabled"),
                                Field.booleanField("p2p_outgoing_enabled"),
                                Field.emptyField("p2p_outgoing_domains | ArrayType "),
                                Field.integerField("p2p_ringing_timeout")
                        ),
                        Field.strictObjectField(
                                "caller_identification",
                                Field.booleanField("notification_enabled"),
                                Field.integerField("update_period")
                        ),
                        Field.integerField("max_nesting_folders_level"),
                        Field.strictObjectField(
                                "contact_card",
                                Field.strictObjectField(
                                        "contact_card_actions",
                                        Field.stringField("main"),
                                        Field.stringField("secondary"),
                                        Field.emptyField("more | ArrayType "),
                                        Field.emptyField("additional | ArrayType ")
                                )
                        ),
                        Field.strictObjectField(
                                "google_pay",
                                Field.stringField("merchant_id"),
                                Field.strictObjectField(
                                        "payment_plates",
                                        Field.emptyField("enabled | ArrayType "),
                                        Field.booleanField("force_google_pay_button_on_plate"),
                                        Field.booleanField("allow_credit_card_fallback"),
                                        Field.stringField("gateway_merchant_id"),
                                        Field.stringField("filter_merchants"),
                                        Field.emptyField("custom_filter | ArrayType "),
                                        Field.emptyField("merchants_with_visa_support | ArrayType "),
                                        Field.emptyField("merchants_required_subject | ArrayType "),
                                        Field.emptyField("fee | ArrayType ")
                                )
                        ),
                        Field.booleanField("archive_action_enabled"),
                        Field.strictObjectField(
                                "quick_action_swipe_right",
                                Field.booleanField("enabled"),
                                Field.booleanField("vibrate"),
                                Field.stringField("default_action"),
                                Field.booleanField("enabled_for_custom_archive_folders")
                        ),
                        Field.strictObjectField(
                                "miniapps",
                                Field.stringField("usage"),
                                Field.stringField("miniapps_catalog_in_more_tab_usage"),
                                Field.stringField("app_url"),
                                Field.stringField("url_type")
                        ),
                        Field.booleanField("use_supervisor_job_in_workers"),
                        Field.booleanField("analytic_of_sending_open_and_ack_enabled"),
                        Field.booleanField("analytic_open_url_save_in_local_data_base_enabled"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_11954"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12146"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12147"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12148"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_11981"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12127"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12130"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12154"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12155"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12150"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12152"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12153"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12156"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12158"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12159"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12161"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12168"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12170"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12172"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12167"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12165"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12163"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12162"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12166"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12169"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12142"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12132"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12176"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12144"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12143"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12181"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12171"),
                        Field.booleanField("migrate_to_post_params_ANDMAIL_12131"),
                        Field.strictObjectField(
                                "ok_tracer",
                                Field.booleanField("debug_upload_enabled"),
                                Field.booleanField("crash_reports_enabled"),
                                Field.booleanField("asserter_enabled"),
                                Field.booleanField("send_logs_enabled"),
                                Field.strictObjectField(
                                        "disk_usage",
                                        Field.booleanField("enabled"),
                                        Field.longField("probability"),
                                        Field.longField("interesting_size"),
                                        Field.emptyField("exclude_path | ArrayType ")
                                ),
                                Field.strictObjectField(
                                        "heap_dump",
                                        Field.booleanField("enabled"),
                                        Field.longField("probability")
                                ),
                                Field.strictObjectField(
                                        "systrace_profiling",
                                        Field.booleanField("enabled"),
                                        Field.integerField("duration"),
                                        Field.strictObjectField(
                                                "app_start_systrace_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        ),
                                        Field.strictObjectField(
                                                "app_start_ui_systrace_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        ),
                                        Field.strictObjectField(
                                                "ui_start_anr_systrace_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        ),
                                        Field.strictObjectField(
                                                "ui_start_freeze_systrace_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        )
                                ),
                                Field.strictObjectField(
                                        "sampling_profiling",
                                        Field.booleanField("enabled"),
                                        Field.integerField("duration"),
                                        Field.strictObjectField(
                                                "app_start_sampling_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        ),
                                        Field.strictObjectField(
                                                "app_start_ui_sampling_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        ),
                                        Field.strictObjectField(
                                                "ui_start_anr_sampling_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        ),
                                        Field.strictObjectField(
                                                "ui_start_freeze_sampling_profiling",
                                                Field.longField("probability"),
                                                Field.longField("interesting_duration")
                                        )
                                )
                        ),
                        Field.booleanField("select_from_other_app_button_in_file_picker_enabled"),
                        Field.strictObjectField(
                                "portal",
                                Field.booleanField("portal_mode_enabled"),
                                Field.booleanField("enabled_for_new"),
                                Field.integerField("max_fragments_count"),
                                Field.booleanField("with_promo_dialog"),
                                Field.booleanField("leave_button_enabled"),
                                Field.booleanField("enter_button_enabled"),
                                Field.stringField("switcher_mode"),
                                Field.booleanField("apps_chooser_in_settings_enabled"),
                                Field.stringField("secret_phrase"),
                                Field.emptyField("enabled_app_ids | ArrayType "),
                                Field.stringField("home_page_app_id"),
                                Field.emptyField("prefetch_app_ids | ArrayType "),
                                Field.longField("prefetch_apps_timeout"),
                                Field.booleanField("use_layer_type_refresh"),
                                Field.booleanField("cloud_domains_filtering_enabled"),
                                Field.emptyField("cloud_domains | ArrayType "),
                                Field.booleanField("show_disabled_service_in_menu"),
                                Field.strictObjectField(
                                        "notifications",
                                        Field.strictObjectField(
                                                "experiment",
                                                Field.stringField("app_id"),
                                                Field.stringField("experiment_id"),
                                                Field.stringField("experiment_channel_name"),
                                                Field.stringField("importance"),
                                                Field.booleanField("sound_enabled"),
                                                Field.booleanField("vibration_enabled")
                                        ),
                                        Field.booleanField("summary_text_enabled"),
                                        Field.booleanField("unique_app_icons_enabled"),
                                        Field.stringField("enabled"),
                                        Field.emptyField("custom_filter | ArrayType "),
                                        Field.emptyField("params_from_dl_to_send_in_analytic | ArrayType "),
                                        Field.emptyField("tags_settings | ArrayType ")
                                ),
                                Field.freeObjectField("app_forced_positions", Field.stringField("")),
                                Field.emptyField("app_ids_for_children | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "time_spent",
                                Field.longField("timer_period"),
                                Field.longField("skip_session_period"),
                                Field.longField("launch_timeout")
                        ),
                        Field.strictObjectField(
                                "sign_out_section",
                                Field.booleanField("add_account_button_enabled"),
                                Field.integerField("number_of_exit_or_add_account_pop_up_impressions")
                        ),
                        Field.strictObjectField(
                                "additional_app_size_tracking",
                                Field.emptyField("data | ArrayType "),
                                Field.emptyField("caches | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "last_seen",
                                Field.booleanField("enabled"),
                                Field.booleanField("in_address_book_enabled"),
                                Field.booleanField("in_contact_info_enabled"),
                                Field.longField("last_seen_update_ttl")
                        ),
                        Field.booleanField("hms_message_services_enabled"),
                        Field.strictObjectField(
                                "webview_config",
                                Field.strictObjectField(
                                        "webview_event",
                                        Field.booleanField("logging_enabled"),
                                        Field.stringField("analytics_regex"),
                                        Field.emptyField("amp_fallback_log_tags | ArrayType ")
                                ),
                                Field.booleanField("trusted_urls_loading_view_enabled"),
                                Field.booleanField("third_party_cookies_enabled"),
                                Field.booleanField("webview_dom_storage_enabled"),
                                Field.booleanField("disable_service_worker"),
                                Field.emptyField("url_schemes_for_webview | ArrayType "),
                                Field.freeObjectField("inner_domains", Field.emptyField(" | ArrayType ")),
                                Field.strictObjectField(
                                        "darkosha",
                                        Field.stringField("dark_mode_async"),
                                        Field.booleanField("dark_mode_sneaky"),
                                        Field.booleanField("dark_mode_media_query")
                                ),
                                Field.booleanField("dark_theme_enabled")
                        ),
                        Field.booleanField("calls_promo_in_contacts_enabled"),
                        Field.strictObjectField(
                                "pulse",
                                Field.stringField("ua_suffix"),
                                Field.integerField("newsLimit"),
                                Field.emptyField("urlParams | ArrayType "),
                                Field.booleanField("alpha_enabled"),
                                Field.longField("feedTtl"),
                                Field.booleanField("ads_enabled"),
                                Field.integerField("plate_provider_items_count"),
                                Field.booleanField("olympiad_informer_enabled"),
                                Field.stringField("olympiad_informer_url"),
                                Field.booleanField("subscription_settings_enabled")
                        ),
                        Field.strictObjectField(
                                "search",
                                Field.booleanField("request_analytics_enabled"),
                                Field.emptyField("single_search_tabs | ArrayType "),
                                Field.booleanField("sites_search_enabled"),
                                Field.booleanField("mail_offline_search_enabled"),
                                Field.booleanField("force_old_mail_search"),
                                Field.booleanField("use_new_search_icon"),
                                Field.booleanField("new_mails_search_enabled"),
                                Field.booleanField("order_by_param_enabled"),
                                Field.booleanField("analytics_for_api_enabled")
                        ),
                        Field.strictObjectField(
                                "in_app_review",
                                Field.booleanField("enabled"),
                                Field.longField("days_flow_success"),
                                Field.longField("days_request_failed"),
                                Field.longField("days_request_success_flow_failed"),
                                Field.integerField("app_starts_before_show_rate")
                        ),
                        Field.strictObjectField(
                                "cloud",
                                Field.booleanField("save_folder_chooser_enabled"),
                                Field.booleanField("enable_stories"),
                                Field.booleanField("enable_opening_pdf_in_cloud"),
                                Field.booleanField("autoupload_enabled"),
                                Field.booleanField("autoupload_ignore_cloud")
                        ),
                        Field.booleanField("ad_banner_reload_enabled"),
                        Field.strictObjectField(
                                "vk",
                                Field.booleanField("show_widget"),
                                Field.booleanField("show_widget_unread_counter"),
                                Field.booleanField("vk_stat_events_enabled")
                        ),
                        Field.strictObjectField(
                                "popular_contact_section",
                                Field.booleanField("enabled"),
                                Field.integerField("contacts_amount")
                        ),
                        Field.booleanField("dark_theme_webview_hotfix_enabled"),
                        Field.booleanField("deeplink_smart_reply_enabled"),
                        Field.emptyField("deeplink_smart_replies | ArrayType "),
                        Field.emptyField("permitted_cookies | ArrayType "),
                        Field.booleanField("new_network_request_enabled"),
                        Field.emptyField("account_manager_analytics | ArrayType "),
                        Field.booleanField("enable_mail_list_dividers"),
                        Field.strictObjectField(
                                "mails_list_view",
                                Field.stringField("force_hide_snippet_settings"),
                                Field.stringField("force_hide_avatar_settings"),
                                Field.stringField("use_grouping"),
                                Field.booleanField("grouping_setting_default_value")
                        ),
                        Field.strictObjectField(
                                "empty_state",
                                Field.booleanField("use_animated_empty_states"),
                                Field.booleanField("pulse_feed_enabled"),
                                Field.booleanField("pulse_feed_checkbox_in_settings_visible")
                        ),
                        Field.strictObjectField(
                                "permission_view_design",
                                Field.booleanField("with_close_button"),
                                Field.booleanField("with_skip_button")
                        ),
                        Field.booleanField("ssl_certificates_installation_enabled"),
                        Field.strictObjectField(
                                "parental_control",
                                Field.booleanField("child_auth_enabled"),
                                Field.booleanField("enabled"),
                                Field.booleanField("child_trash_enabled"),
                                Field.booleanField("parent_moderate_plate_enabled"),
                                Field.longField("parent_account_sync_interval")
                        ),
                        Field.booleanField("enable_translate_letter"),
                        Field.booleanField("enable_autodetect_translate_letter"),
                        Field.booleanField("enable_relevant_flag_on_letter"),
                        Field.strictObjectField(
                                "big_bundle_save_config",
                                Field.booleanField("enabled"),
                                Field.integerField("bundle_size_threshold")
                        ),
                        Field.booleanField("show_definitely_spam"),
                        Field.strictObjectField(
                                "open_in_webview",
                                Field.booleanField("enabled"),
                                Field.booleanField("check_cert"),
                                Field.emptyField("urls | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "my_tracker",
                                Field.booleanField("flush_on_background_enabled"),
                                Field.booleanField("flush_on_account_switch_enabled"),
                                Field.booleanField("set_custom_user_ids_call_removed")
                        ),
                        Field.integerField("copyright_year"),
                        Field.booleanField("show_cloud_quota"),
                        Field.booleanField("show_cloud_quota_purchase"),
                        Field.emptyField("show_cloud_quota_region | ArrayType "),
                        Field.strictObjectField(
                                "colored_tags_config",
                                Field.booleanField("enabled"),
                                Field.emptyField("custom_order | ArrayType ")
                        ),
                        Field.booleanField("go_to_action_button_in_mails_list_enabled"),
                        Field.strictObjectField(
                                "statement_statuses_plate_config",
                                Field.booleanField("in_thread_enabled")
                        ),
                        Field.strictObjectField(
                                "kaspersky_config",
                                Field.stringField("promo_type"),
                                Field.booleanField("antivirus_item_enabled"),
                                Field.booleanField("show_info_enabled"),
                                Field.stringField("info_btn_link"),
                                Field.integerField("safe_attach_plate"),
                                Field.emptyField("safe_attach_plate_exclude_folders | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "rustore_sdk",
                                Field.booleanField("init_push_sdk"),
                                Field.booleanField("init_push_sdk_for_all_apps"),
                                Field.stringField("push_project_id"),
                                Field.booleanField("push_analytics_enabled"),
                                Field.strictObjectField(
                                        "show_push_config",
                                        Field.booleanField("enabled"),
                                        Field.longField("rustore_min_version"),
                                        Field.booleanField("host_bg_permission_required")
                                ),
                                Field.stringField("preferred_host")
                        ),
                        Field.strictObjectField(
                                "vkpns_host_sdk",
                                Field.booleanField("init_sdk"),
                                Field.strictObjectField(
                                        "ask_permission_dialog",
                                        Field.booleanField("enabled"),
                                        Field.stringField("help_url"),
                                        Field.stringField("callback_url_from_webview"),
                                        Field.integerField("max_show_count"),
                                        Field.integerField("show_interval_in_days")
                                )
                        ),
                        Field.strictObjectField(
                                "current_survey",
                                Field.longField("survey_id"),
                                Field.integerField("repeat_after_days"),
                                Field.stringField("webview_url")
                        ),
                        Field.strictObjectField(
                                "android_os_system_feature_config",
                                Field.emptyField("not_support_add_widget_dialog_vendors | ArrayType ")
                        ),
                        Field.strictObjectField(
                                "create_event_from_email_config",
                                Field.booleanField("enabled")
                        ),
                        Field.booleanField("is_email_white_space_prohibition_enabled"),
                        Field.strictObjectField(
                                "new_auth_sdk_config",
                                Field.booleanField("enabled"),
                                Field.booleanField("native_google_sign_in_enabled"),
                                Field.booleanField("service_chooser_fragment_is_enabled"),
                                Field.booleanField("vk_main_login_screen_fragment_enabled")
                        )
                )
        );
    }
}
