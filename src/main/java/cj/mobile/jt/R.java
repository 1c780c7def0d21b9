package cj.mobile.jt;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cd_duration = 0x7f0400c5;
        public static final int cd_progress_color = 0x7f0400c6;
        public static final int cd_progress_light_color = 0x7f0400c7;
        public static final int cd_text = 0x7f0400c8;
        public static final int cd_text_color = 0x7f0400c9;
        public static final int cd_text_size = 0x7f0400ca;

        private attr() {}
    }

    public static final class drawable {
        public static final int jutui_countdown_bg = 0x7f080248;
        public static final int jutui_cta_bg = 0x7f080249;
        public static final int jutui_native_shake_bg_75 = 0x7f08024a;
        public static final int jutui_region_bg_80 = 0x7f08024b;
        public static final int jutui_shake_bg_80 = 0x7f08024c;

        private drawable() {}
    }

    public static final class string {
        public static final int jutui_notification_title = 0x7f120397;
        public static final int jutui_notification_title_more = 0x7f120398;
        public static final int jutui_notification_title_more_wait = 0x7f120399;
        public static final int jutui_notification_title_wait = 0x7f12039a;

        private string() {}
    }

    public static final class style {
        public static final int JuTuiWebTheme = 0x7f130182;

        private style() {}
    }

    public static final class styleable {
        public static final int[] JuTuiCountdownView = { 0x7f0400c5, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca };
        public static final int JuTuiCountdownView_cd_duration = 0;
        public static final int JuTuiCountdownView_cd_progress_color = 1;
        public static final int JuTuiCountdownView_cd_progress_light_color = 2;
        public static final int JuTuiCountdownView_cd_text = 3;
        public static final int JuTuiCountdownView_cd_text_color = 4;
        public static final int JuTuiCountdownView_cd_text_size = 5;

        private styleable() {}
    }
}
