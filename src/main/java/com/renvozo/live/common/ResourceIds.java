/*
 * Constant int ids for color resources, grouped in the nested ColorRes class; in the code shown,
 * only BaseActivity reads one, passing live_tran40_black to getResources().getColor. Each value is
 * a compile-time constant, so Java copies it into each class that reads it when that class is
 * compiled. A changed value reaches a caller only after that caller is rebuilt. The values must
 * match the app's resource table, since getColor throws Resources.NotFoundException for an id that
 * names no resource.
 */
package com.renvozo.live.common;

/**
 * Final with no state of its own; everything it offers is in ColorRes.
 */
public final class ResourceIds {
    /**
     * Values strictly increase down the list, and the list is sorted by name using character
     * codes. The steps are not always one: after accent_material_light at 2131099674, the next is
     * background_floating_material_dark at 2131099756, a jump of 82. So an id can't be worked out
     * from a neighbour by adding an offset.
     */
    public static final class ColorRes {
        /**
         * Each _dark/_light pair in this class sits on adjacent values with the dark one lower, as
         * here: 2131099649 and 2131099650.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        public static final int abc_btn_colored_text_material = 2131099652;
        public static final int abc_color_highlight_material = 2131099653;
        public static final int abc_hint_foreground_material_dark = 2131099654;
        public static final int abc_hint_foreground_material_light = 2131099655;
        public static final int abc_input_method_navigation_guard = 2131099656;
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        public static final int abc_primary_text_material_dark = 2131099659;
        public static final int abc_primary_text_material_light = 2131099660;
        /**
         * A shared prefix still gives each name its own id: these four run from 2131099661 to
         * 2131099664.
         */
        public static final int abc_search_url_text = 2131099661;
        public static final int abc_search_url_text_normal = 2131099662;
        public static final int abc_search_url_text_pressed = 2131099663;
        public static final int abc_search_url_text_selected = 2131099664;
        public static final int abc_secondary_text_material_dark = 2131099665;
        public static final int abc_secondary_text_material_light = 2131099666;
        /**
         * The six abc_tint_ ids run without a break, 2131099672 − 2131099667 + 1 = 6.
         */
        public static final int abc_tint_btn_checkable = 2131099667;
        public static final int abc_tint_default = 2131099668;
        public static final int abc_tint_edittext = 2131099669;
        public static final int abc_tint_seek_thumb = 2131099670;
        public static final int abc_tint_spinner = 2131099671;
        public static final int abc_tint_switch_track = 2131099672;
        public static final int accent_material_dark = 2131099673;
        public static final int accent_material_light = 2131099674;
        /**
         * Numbering resumes at 2131099756; no name in this class uses 2131099675 through
         * 2131099755.
         */
        public static final int background_floating_material_dark = 2131099756;
        public static final int background_floating_material_light = 2131099757;
        public static final int background_material_dark = 2131099758;
        public static final int background_material_light = 2131099759;
        /**
         * 2131099760 is skipped, so bright_ names start at 2131099761 rather than following
         * background_material_light directly.
         */
        public static final int bright_foreground_disabled_material_dark = 2131099761;
        public static final int bright_foreground_disabled_material_light = 2131099762;
        public static final int bright_foreground_inverse_material_dark = 2131099763;
        public static final int bright_foreground_inverse_material_light = 2131099764;
        public static final int bright_foreground_material_dark = 2131099765;
        public static final int bright_foreground_material_light = 2131099766;
        public static final int button_material_dark = 2131099767;
        public static final int button_material_light = 2131099768;
        /**
         * After button_material_light at 2131099768 the next id is 2131099789, a step of 21.
         */
        public static final int dim_foreground_disabled_material_dark = 2131099789;
        public static final int dim_foreground_disabled_material_light = 2131099790;
        public static final int dim_foreground_material_dark = 2131099791;
        public static final int dim_foreground_material_light = 2131099792;
        public static final int error_color_material = 2131099793;
        public static final int foreground_material_dark = 2131099794;
        public static final int foreground_material_light = 2131099795;
        public static final int highlighted_text_material_dark = 2131099798;
        public static final int highlighted_text_material_light = 2131099799;
        /**
         * The live_ group runs from 2131099800 to 2131099874, with one break between 2131099810
         * and 2131099850.
         */
        public static final int live_black = 2131099800;
        /**
         * The suffixes sort by character code, so the lower-case live_color_f0f1f2 (2131099810)
         * comes after live_color_FFC800 (2131099809).
         */
        public static final int live_color_00D3ED = 2131099801;
        public static final int live_color_09D1DD = 2131099802;
        public static final int live_color_0D9DED = 2131099803;
        public static final int live_color_3296FB = 2131099804;
        public static final int live_color_54F1C3 = 2131099805;
        public static final int live_color_8B3EFF = 2131099806;
        public static final int live_color_D455FF = 2131099807;
        public static final int live_color_FF9315 = 2131099808;
        public static final int live_color_FFC800 = 2131099809;
        public static final int live_color_f0f1f2 = 2131099810;
        /**
         * The tran names sort as text, not as numbers: tran08 comes before tran10 because '0'
         * precedes '1'. live_transparent (2131099872) follows tran95 because '9' sorts before 's'.
         */
        public static final int live_tran08_white = 2131099850;
        public static final int live_tran10_black = 2131099851;
        public static final int live_tran10_white = 2131099852;
        public static final int live_tran15_black = 2131099853;
        public static final int live_tran20_white = 2131099854;
        public static final int live_tran25_black = 2131099855;
        public static final int live_tran25_white = 2131099856;
        public static final int live_tran29_white = 2131099857;
        public static final int live_tran30_black = 2131099858;
        public static final int live_tran30_white = 2131099859;
        public static final int live_tran35_black = 2131099860;
        public static final int live_tran35_white = 2131099861;
        /**
         * The one id BaseActivity reads, as the background of its status bar placeholder view.
         */
        public static final int live_tran40_black = 2131099862;
        public static final int live_tran40_white = 2131099863;
        public static final int live_tran50_black = 2131099864;
        public static final int live_tran50_white = 2131099865;
        public static final int live_tran60_black = 2131099866;
        public static final int live_tran60_white = 2131099867;
        public static final int live_tran70_white = 2131099868;
        public static final int live_tran80_black = 2131099869;
        public static final int live_tran80_white = 2131099870;
        public static final int live_tran95_white = 2131099871;
        public static final int live_transparent = 2131099872;
        /**
         * A longer name with the same start sorts later, so live_white12 (2131099874) follows
         * live_white (2131099873).
         */
        public static final int live_white = 2131099873;
        public static final int live_white12 = 2131099874;
        public static final int material_blue_grey_800 = 2131099875;
        public static final int material_blue_grey_900 = 2131099876;
        public static final int material_blue_grey_950 = 2131099877;
        public static final int material_deep_teal_200 = 2131099878;
        public static final int material_deep_teal_500 = 2131099879;
        public static final int material_grey_100 = 2131099880;
        public static final int material_grey_300 = 2131099881;
        /**
         * material_grey_50 (2131099882) comes after material_grey_300 (2131099881) because text
         * order compares '5' with '3', not 50 with 300.
         */
        public static final int material_grey_50 = 2131099882;
        public static final int material_grey_600 = 2131099883;
        public static final int material_grey_800 = 2131099884;
        public static final int material_grey_850 = 2131099885;
        public static final int material_grey_900 = 2131099886;
        public static final int notification_action_color_filter = 2131099887;
        public static final int notification_icon_bg_color = 2131099888;
        /**
         * The count skips 2131099889 between notification_icon_bg_color and the primary_ names.
         */
        public static final int primary_dark_material_dark = 2131099890;
        public static final int primary_dark_material_light = 2131099891;
        public static final int primary_material_dark = 2131099892;
        public static final int primary_material_light = 2131099893;
        public static final int primary_text_default_material_dark = 2131099894;
        public static final int primary_text_default_material_light = 2131099895;
        public static final int primary_text_disabled_material_dark = 2131099896;
        public static final int primary_text_disabled_material_light = 2131099897;
        /**
         * 2131099898 is skipped before ripple_material_dark.
         */
        public static final int ripple_material_dark = 2131099899;
        public static final int ripple_material_light = 2131099900;
        public static final int secondary_text_default_material_dark = 2131099901;
        public static final int secondary_text_default_material_light = 2131099902;
        public static final int secondary_text_disabled_material_dark = 2131099903;
        public static final int secondary_text_disabled_material_light = 2131099904;
        public static final int switch_thumb_disabled_material_dark = 2131099905;
        public static final int switch_thumb_disabled_material_light = 2131099906;
        public static final int switch_thumb_material_dark = 2131099907;
        public static final int switch_thumb_material_light = 2131099908;
        public static final int switch_thumb_normal_material_dark = 2131099909;
        public static final int switch_thumb_normal_material_light = 2131099910;
        public static final int tooltip_background_dark = 2131099911;
        /**
         * The highest id in ColorRes. The span from 2131099649 covers 264 values, yet the class
         * has 119 names because of the skips noted above.
         */
        public static final int tooltip_background_light = 2131099912;
    }
}
