/*
 * Models the icon configuration per login page. IconInfo holds one Page per page, and each Page
 * stores its English and Chinese icon codes as comma-joined strings. The list getters split those
 * strings into new mutable lists and the setters join lists back, so editing a returned list does
 * not touch the stored string.
 */
package com.renvozo.library.account.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Login page configuration: which icons each page shows.
 */
public class AccountSdkConfigBean extends AccountSdkBaseBean {

    /**
     * Icon code lists per page, English and Chinese.
     */
    public static class IconInfo extends AccountSdkBaseBean {
        public Page page_login;
        public Page page_sms;
        public Page page_phone;
        public Page page_ex_login_history;
        public Page page_email;
        public Page page_safety;
    }

    /**
     * Comma-separated icon codes of one page.
     */
    public static class Page extends AccountSdkBaseBean {
        public String en;
        public String zh;

        public List<String> getEn() {
            return split(en);
        }

        public void setEn(List<String> codes) {
            en = TextUtils.join(",", codes);
        }

        public List<String> getZh() {
            return split(zh);
        }

        public void setZh(List<String> codes) {
            zh = TextUtils.join(",", codes);
        }

        private static List<String> split(String codes) {
            // Null or empty gives an empty list. "101,,103" gives three entries with an empty
            // middle one, while String.split drops trailing empties, so "101," gives one.
            return TextUtils.isEmpty(codes) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(codes.split(",")));
        }
    }
}
