package com.example.administrator.ui_lib;

public final class R {
    public static final class attr { public static final int rememberLastInputPhoneNumber = 2130772044; }
    public static final class dimen { public static final int activity_horizontal_margin = 2131296262; public static final int activity_vertical_margin = 2131296263; }
    public static final class drawable { public static final int ic_launcher = 2130837833; }
    public static final class id { public static final int action_settings = 2131101246; }
    public static final class layout { public static final int activity_main = 2130903046; }
    public static final class menu { public static final int menu_main = 2131558401; }
    public static final class string { public static final int action_settings = 2131427328; public static final int app_name = 2131427390; public static final int hello_world = 2131427595; }
    public static final class styleable {
        public static final int[] MobileEditTextConfig = { 2130772044 };
        public static final int MobileEditTextConfig_rememberLastInputPhoneNumber = 0;
    }
    public R() {}
}
