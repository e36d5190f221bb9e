package com.mivalin.hnja;

public final class R {
    public static final class attr {
        public static final int drawerArrowStyleCHK = 0x7f010000;
    }
    public static final class drawable {
        public static final int icon_large = 0x7f020000;
        public static final int icon_notification = 0x7f020001;
        public static final int icon_small = 0x7f020002;
        public static final int unity_static_splash = 0x7f020003;
    }
    public static final class id {
        public static final int thinking_analytics_tag_view_fragment_name = 0x7f030000;
        public static final int thinking_analytics_tag_view_id = 0x7f030001;
        public static final int thinking_analytics_tag_view_ignored = 0x7f030002;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7f030003;
        public static final int thinking_analytics_tag_view_properties = 0x7f030004;
        public static final int thinking_analytics_tag_view_value = 0x7f030005;
        public static final int unitySurfaceView = 0x7f030006;
    }
    public static final class mipmap {
        public static final int app_icon = 0x7f040000;
        public static final int app_icon_round = 0x7f040001;
        public static final int ic_launcher_background = 0x7f040002;
        public static final int ic_launcher_foreground = 0x7f040003;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int game_view_content_description = 0x7f050001;
    }
    public static final class style {
        public static final int BaseQ1Theme = 0x7f060000;
        public static final int BaseUnityTheme = 0x7f060001;
        public static final int Q1ThemeSelector = 0x7f060002;
        public static final int Q1ThemeSelector_Translucent = 0x7f060003;
        public static final int UnityThemeSelector = 0x7f060004;
        public static final int UnityThemeSelector_Translucent = 0x7f060005;
    }
}
