/*
 * Holds up to two agreement builders and answers field lookups by index. The private get chooses
 * the builder, and each public getter reads one field of that choice, returning null or 0 when the
 * chosen builder is null.
 */
package com.renvozo.library.account.bean;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * The host's own agreements shown under the login buttons: index 0 on the login screens, index 1
 * beside a carrier's terms on quick login (the default one when no second was given).
 */
public class AccountSdkAgreementBean extends AccountSdkBaseBean {
    /**
     * Not null-checked. A null here makes the getters return null or 0 for every index that falls
     * back to it.
     */
    private final AgreementBuilder defaultAgreement;
    @Nullable
    private final AgreementBuilder quickLoginAgreement;

    public AccountSdkAgreementBean(AgreementBuilder defaultAgreement) {
        this(defaultAgreement, null);
    }

    public AccountSdkAgreementBean(AgreementBuilder defaultAgreement, @Nullable AgreementBuilder quickLoginAgreement) {
        this.defaultAgreement = defaultAgreement;
        this.quickLoginAgreement = quickLoginAgreement;
    }

    public AgreementBuilder getDefaultAgreement() {
        return defaultAgreement;
    }

    @Nullable
    private AgreementBuilder get(int index) {
        // Only index 1 can reach the quick-login agreement, and only when one was given. For
        // example, get(1) without it, get(0), get(-1) and get(5) all return the default.
        return index == 1 && quickLoginAgreement != null ? quickLoginAgreement : defaultAgreement;
    }

    /**
     * context is unused; the text comes straight from the builder.
     */
    public String getAgreementText(Context context, int index) {
        AgreementBuilder agreement = get(index);
        return agreement == null ? null : agreement.text;
    }

    public String getAgreementUrl(int index) {
        AgreementBuilder agreement = get(index);
        return agreement == null ? null : agreement.url;
    }

    public int getAgreementColor(int index) {
        AgreementBuilder agreement = get(index);
        // Returns 0 when there is no builder, which is also the colour of a builder whose setColor
        // never ran, so a caller cannot tell the two apart.
        return agreement == null ? 0 : agreement.color;
    }

    public String getAgreementDelimiter(int index) {
        AgreementBuilder agreement = get(index);
        return agreement == null ? null : agreement.delimiter;
    }

    /**
     * One agreement: its link text, url, colour and the delimiter placed before it.
     */
    public static class AgreementBuilder extends AccountSdkBaseBean {
        /**
         * The fields stay null or 0 until their setters run. Each setter returns this, so calls
         * can be chained on one builder.
         */
        private String text;
        private String url;
        private int color;
        private String delimiter;

        public AgreementBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public AgreementBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public AgreementBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public AgreementBuilder setDelimiter(String delimiter) {
            this.delimiter = delimiter;
            return this;
        }
    }
}
