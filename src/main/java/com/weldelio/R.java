package com.weldelio;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755189;
    }

    public static final class array {
        private array() {
        }

        public static final int sanBuJiuHouCommand = 2130903075;
        public static final int mai = 2130903068;
        public static final int mai_en = 2130903069;
    }
}
