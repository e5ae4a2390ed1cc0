// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): its constants (the stand-in's own values).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;

    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;

    public static final int VERTICAL = 1;

    public static final int INTERACTION_TYPE_BROWSER = 1;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 3;
    public static final int INTERACTION_TYPE_DIAL = 4;

    public static final int IMAGE_MODE_LARGE_IMG = 3;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
