package com.synerel.sdk.cart;

public final class R {

    public static final class anim {
        public static final int layout_list = 2130968600;
        public static final int slide_dialog_in_from_bottom = 2130968611;
        public static final int slide_dialog_out_to_bottom = 2130968612;
        public static final int slide_from_btm = 2130968613;
        public static final int slide_to_btm = 2130968614;
        public static final int slide_top_to_btm = 2130968615;
    }

    public static final class array {
        public static final int address_spec_cities = 2131034112;
        public static final int address_transportday_hinttexts = 2131034113;
        public static final int address_transportday_types = 2131034114;
    }

    public static final class attr {
        public static final int alignmentMode = 2130772025;
        public static final int columnCount = 2130772023;
        public static final int columnOrderPreserved = 2130772027;
        public static final int hintIcon = 2130771989;
        public static final int hintTitle = 2130771988;
        public static final int layout_column = 2130772030;
        public static final int layout_columnSpan = 2130772031;
        public static final int layout_gravity = 2130772032;
        public static final int layout_row = 2130772028;
        public static final int layout_rowSpan = 2130772029;
        public static final int leftIcon = 2130771969;
        public static final int leftIconAlign = 2130771970;
        public static final int leftIconSize = 2130771971;
        public static final int leftLabel = 2130771972;
        public static final int leftTextColor = 2130771973;
        public static final int leftTextSize = 2130771974;
        public static final int orientation = 2130772021;
        public static final int rememberLastInputPhoneNumber = 2130772044;
        public static final int rightIcon = 2130771975;
        public static final int rightIconAlign = 2130771976;
        public static final int rightIconSize = 2130771977;
        public static final int rightLabel = 2130771978;
        public static final int rightTextColor = 2130771979;
        public static final int rightTextSize = 2130771980;
        public static final int rowCount = 2130772022;
        public static final int rowOrderPreserved = 2130772026;
        public static final int title = 2130771983;
        public static final int titleTextColor = 2130771984;
        public static final int titleTextSize = 2130771985;
        public static final int useDefaultMargins = 2130772024;
        public static final int bgDrawable = 2130772125;
        public static final int rotateDrawable = 2130772124;
        public static final int fadeDuration = 2130771997;
        public static final int viewAspectRatio = 2130771998;
        public static final int placeholderImage = 2130771999;
        public static final int placeholderImageScaleType = 2130772000;
        public static final int retryImage = 2130772001;
        public static final int retryImageScaleType = 2130772002;
        public static final int failureImage = 2130772003;
        public static final int failureImageScaleType = 2130772004;
        public static final int progressBarImage = 2130772005;
        public static final int progressBarImageScaleType = 2130772006;
        public static final int progressBarAutoRotateInterval = 2130772007;
        public static final int actualImageScaleType = 2130772008;
        public static final int backgroundImage = 2130772009;
        public static final int overlayImage = 2130772010;
        public static final int pressedStateOverlayImage = 2130772011;
        public static final int roundAsCircle = 2130772012;
        public static final int roundedCornerRadius = 2130772013;
        public static final int roundTopLeft = 2130772014;
        public static final int roundTopRight = 2130772015;
        public static final int roundBottomRight = 2130772016;
        public static final int roundBottomLeft = 2130772017;
        public static final int roundWithOverlayColor = 2130772018;
        public static final int roundingBorderWidth = 2130772019;
        public static final int roundingBorderColor = 2130772020;
        public static final int verifyInnerLayout = 2130772091;
    }

}
