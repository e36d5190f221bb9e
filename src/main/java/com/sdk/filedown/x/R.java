package com.sdk.filedown.x;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static final int downloadback = 0x7f060067;
        public static final int icon_play_press = 0x7f06006a;
        public static final int icon_stop_press = 0x7f06006c;
        public static final int myseekbar_thumb = 0x7f060071;
        public static final int progress_horizontal = 0x7f060080;
        public static final int security_progress = 0x7f060084;
        public static final int security_progress_bg = 0x7f060085;
        public static final int seekbar_thumb_normal = 0x7f060086;
        public static final int seekbar_thumb_pressed = 0x7f060087;
    }
    public static final class id {
        private id() {}
        public static final int pb = 0x7f07008b;
        public static final int tv = 0x7f0700c8;
    }
    public static final class layout {
        private layout() {}
        public static final int dialog_download = 0x7f0a0022;
    }
    public static final class string {
        private string() {}
        public static final int downLoad_text_check_network = 0x7f0c0043;
        public static final int downLoad_text_find_in_file = 0x7f0c0044;
        public static final int downLoad_text_isLoading = 0x7f0c0045;
        public static final int downLoad_text_later = 0x7f0c0046;
        public static final int downLoad_text_loading = 0x7f0c0047;
        public static final int downLoad_text_loading_break = 0x7f0c0048;
        public static final int downLoad_text_loading_check_restart = 0x7f0c0049;
        public static final int downLoad_text_loading_error = 0x7f0c004a;
        public static final int downLoad_text_loading_fail = 0x7f0c004b;
        public static final int downLoad_text_loading_fail_restart = 0x7f0c004c;
        public static final int downLoad_text_loading_link_time_out = 0x7f0c004d;
        public static final int downLoad_text_loading_storage = 0x7f0c004e;
        public static final int downLoad_text_now = 0x7f0c004f;
        public static final int downLoad_text_pause = 0x7f0c0050;
        public static final int downLoad_text_restart_install = 0x7f0c0051;
    }
    public static final class style {
        private style() {}
        public static final int MyDialog = 0x7f0d00a3;
    }
    public static final class xml {
        private xml() {}
        public static final int file_provider = 0x7f0f0000;
    }
}
