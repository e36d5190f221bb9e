package com.mivalin.hnja.resources;

public final class R {
    private R() {}
    public static final class style {
        private style() {}
        public static final int BaseQ1Theme = 0x7f060000;
        public static final int Q1ThemeSelector = 0x7f060002;
        public static final int Q1ThemeSelector_Translucent = 0x7f060003;
    }
}
