/*
 * Carries a label's settings to TextFactory in a public Config that the Builder fills field by
 * field. A resource id of 0 means none, the size defaults to 14sp, and padding and margins default
 * to 0px. The Builder owns one Config, and build hands that same instance to the TextSpec. Setter
 * calls after build therefore change the spec already built, and a second build shares it.
 */
package com.renvozo.voicelive.common.view.text;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

/**
 * How TextFactory makes a label: its text, size (sp), colour, background, padding and margins (px).
 */
public class TextSpec {

    public static class Config {
        public String text;
        /**
         * Default size in sp, used when setTextSize is not called.
         */
        public float textSize = 14;
        @ColorRes
        public int textColorRes;
        @DrawableRes
        public int backgroundRes;
        public int paddingH;
        public int paddingV;
        public int marginH;
        public int marginV;
    }

    /**
     * Public and mutable; TextFactory reads its fields directly.
     */
    public final Config config;

    private TextSpec(Config config) {
        this.config = config;
    }

    public static class Builder {
        private final Config config = new Config();

        public Builder setText(String text) {
            config.text = text;
            return this;
        }

        public Builder setTextSize(float textSizeSp) {
            config.textSize = textSizeSp;
            return this;
        }

        public Builder setTextColorRes(@ColorRes int textColorRes) {
            config.textColorRes = textColorRes;
            return this;
        }

        public Builder setBackgroundRes(@DrawableRes int backgroundRes) {
            config.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setPaddingH(int paddingH) {
            config.paddingH = paddingH;
            return this;
        }

        public Builder setPaddingV(int paddingV) {
            config.paddingV = paddingV;
            return this;
        }

        public Builder setMarginH(int marginH) {
            config.marginH = marginH;
            return this;
        }

        public Builder setMarginV(int marginV) {
            config.marginV = marginV;
            return this;
        }

        public TextSpec build() {
            return new TextSpec(config);
        }
    }
}
