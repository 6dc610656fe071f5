package com.alralin.adclog;

public final class R {
    private R() {
    }
    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height=0x7f06025f;
        public static final int mohist_utility_large_pad_min_width=0x7f060260;
        private dimen() {
        }
    }
    public static final class string {
        public static final int app_name=0x7f0f0040;
        public static final int hours_ago=0x7f0f0144;
        public static final int just_now=0x7f0f014c;
        public static final int minutes_ago=0x7f0f01c9;
        private string() {
        }
    }
}
