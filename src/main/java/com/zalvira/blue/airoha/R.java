package com.zalvira.blue.airoha;

public final class R {
    private R() {
    }

    public static final class string {
        public static int  app_name= 2131820623;
        public static int  tips_for_change_name = 2131821021;
        public static int  change_name_notify_dec = 2131820691;

            private string() {
            }
        }
}
