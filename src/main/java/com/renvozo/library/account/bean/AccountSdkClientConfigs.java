/*
 * Holds the account SDK's client configuration in one shared, lazily created instance. Each
 * Boolean getter falls back to a fixed default when its field is unset, so those getters never
 * return null. getInstance does more than return the singleton. On every call it overwrites
 * several flags from AccountSdk and helper classes, rebuilds the default agreement when one is
 * configured, and reloads the third-party account list. Values set earlier through those setters
 * therefore last only until the next getInstance call.
 */
package com.renvozo.library.account.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.renvozo.library.account.agreement.AgreementConfig;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.AgreementClickState;
import com.renvozo.library.account.util.DeviceIdProvider;
import com.renvozo.library.account.util.icon.ThirdLoginIcons;
import com.renvozo.library.app.AppContextHolder;

public class AccountSdkClientConfigs extends AccountSdkBaseBean {
    private String name;//display name
    private String en_name;//English display name
    /**
     * Replaced on every getInstance call by the list from ThirdLoginIcons, so a value set directly
     * does not persist.
     */
    private JsonArray third_party_accounts;//第三方登录列表

    private Boolean enable_account_switch;

    private Boolean enable_email;//邮箱登录

    private Boolean enable_preload; //默认false

    private Boolean use_sdk_profile;//默认是

    private Boolean enable_identity_auth;

    private Boolean enable_send_confirm;

    private Boolean enable_multi_idc;//是否使用多机房环境

    private Boolean enable_android_material_design;//是否使用Material Design (默认false)

    private Boolean enable_voice_verify_code;//是否开启语音验证码

    private Boolean hide_logout_button;

    private Boolean binding_phone_allow_assoc;

    private Boolean only_china_phone_number;

    private Boolean is_eu;//是否是欧盟区域

    private Boolean allow_collection;//是否允许收集数据

    private Boolean abroad;//是否海外版

    private Boolean abroad_enable_phone;

    private String account_identity_auth_method;


    /**
     * Assigned only inside getInstance, and only when a default agreement is configured. Otherwise
     * it keeps its previous value, which starts as null.
     */
    private AccountSdkAgreementBean agreement;//协议相关配置
    private AccountSdkClientTitleBarConfig title_bar;//标题栏相关配置
    private Boolean show_account_cancellation;

    /**
     * Starts as "default", and setTheme maps a null or empty theme back to "default", so this
     * field is never null or empty.
     */
    private String theme = "default";


    public void setName(String name) {
        this.name = name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setEnable_account_switch(Boolean enable_account_switch) {
        this.enable_account_switch = enable_account_switch;
    }

    public void setEnable_email(Boolean enable_email) {
        this.enable_email = enable_email;
    }

    public void setEnable_preload(Boolean enable_preload) {
        this.enable_preload = enable_preload;
    }

    public void setUse_sdk_profile(Boolean use_sdk_profile) {
        this.use_sdk_profile = use_sdk_profile;
    }

    public void setEnable_identity_auth(Boolean enable_identity_auth) {
        this.enable_identity_auth = enable_identity_auth;
    }

    public void setEnable_send_confirm(Boolean enable_send_confirm) {
        this.enable_send_confirm = enable_send_confirm;
    }

    public void setEnable_multi_idc(Boolean enable_multi_idc) {
        this.enable_multi_idc = enable_multi_idc;
    }

    public void setEnable_android_material_design(Boolean enable_android_material_design) {
        this.enable_android_material_design = enable_android_material_design;
    }

    public void setEnable_voice_verify_code(Boolean enable_voice_verify_code) {
        this.enable_voice_verify_code = enable_voice_verify_code;
    }

    public void setHide_logout_button(Boolean hide_logout_button) {
        this.hide_logout_button = hide_logout_button;
    }

    public void setAccount_identity_auth_method(String account_identity_auth_method) {
        this.account_identity_auth_method = account_identity_auth_method;
    }

    public void setThird_party_accounts(JsonArray third_party_accounts) {
        this.third_party_accounts = third_party_accounts;
    }

    public void setAbroad(Boolean abroad) {
        this.abroad = abroad;
    }

    public void setAbroad_enable_phone(Boolean abroad_enable_phone) {
        this.abroad_enable_phone = abroad_enable_phone;
    }

    public void setBinding_phone_allow_assoc(Boolean binding_phone_allow_assoc) {
        this.binding_phone_allow_assoc = binding_phone_allow_assoc;
    }

    public void setIs_eu(Boolean is_eu) {
        this.is_eu = is_eu;
    }

    /* 是否允许收集sdk数据 */
    public void setAllow_collection(Boolean allow_collection) {
        this.allow_collection = allow_collection;
    }

    public void setOnly_china_phone_number(Boolean only_china_phone_number) {
        this.only_china_phone_number = only_china_phone_number;
    }

    public void setShow_account_cancellation(Boolean show_account_cancellation) {
        this.show_account_cancellation = show_account_cancellation;
    }

    public String getName() {
        return name;
    }


    public String getEn_name() {
        return en_name;
    }

    /**
     * When the field is null these getters fall back to true for enable_email, use_sdk_profile,
     * enable_identity_auth, enable_send_confirm, enable_voice_verify_code and abroad_enable_phone,
     * and to false for every other Boolean flag.
     */
    public Boolean getEnable_account_switch() {
        return enable_account_switch != null ? enable_account_switch : false;
    }

    public Boolean getEnable_email() {
        return enable_email != null ? enable_email : true;
    }

    public Boolean getEnable_preload() {
        return enable_preload != null ? enable_preload : false;
    }

    public Boolean getUse_sdk_profile() {
        return use_sdk_profile != null ? use_sdk_profile : true;
    }

    public Boolean getEnable_identity_auth() {
        return enable_identity_auth != null ? enable_identity_auth : true;
    }

    public Boolean getEnable_send_confirm() {
        return enable_send_confirm != null ? enable_send_confirm : true;
    }

    public Boolean getEnable_multi_idc() {
        return enable_multi_idc != null ? enable_multi_idc : false;
    }

    public Boolean getEnable_android_material_design() {
        return enable_android_material_design != null ? enable_android_material_design : false;
    }

    public Boolean getEnable_voice_verify_code() {
        return enable_voice_verify_code != null ? enable_voice_verify_code : true;
    }

    public Boolean getHide_logout_button() {
        return hide_logout_button != null ? hide_logout_button : false;
    }

    public String getAccount_identity_auth_method() {
        return account_identity_auth_method;
    }

    public JsonArray getThird_party_accounts() {
        return third_party_accounts;
    }

    //默认国内版
    public Boolean getAbroad() {
        return abroad != null ? abroad : false;
    }

    /**
     * 海外版是否支持手机号
     */
    public Boolean getAbroad_enable_phone() {
        return abroad_enable_phone != null ? abroad_enable_phone : true;
    }

    public Boolean getBinding_phone_allow_assoc() {
        return binding_phone_allow_assoc != null ? binding_phone_allow_assoc : false;
    }

    public Boolean getIs_eu() {
        return is_eu != null ? is_eu : false;
    }

    public Boolean getAllow_collection() {
        return allow_collection != null ? allow_collection : false;
    }

    public Boolean getOnly_china_phone_number() {
        return only_china_phone_number != null ? only_china_phone_number : false;
    }

    public Boolean getShow_account_cancellation() {
        return show_account_cancellation != null ? show_account_cancellation : false;
    }

    public AccountSdkAgreementBean getAgreement() {
        return agreement;
    }

    public AccountSdkClientTitleBarConfig getTitle_bar() {
        return title_bar;
    }

    public void setTitle_bar(AccountSdkClientTitleBarConfig title_bar) {
        this.title_bar = title_bar;
    }

    public String getTheme() {
        return theme;
    }

    /**
     * Example: setTheme("") and setTheme(null) both store "default"; setTheme("dark") stores
     * "dark".
     */
    public void setTheme(@Nullable String theme) {
        this.theme = TextUtils.isEmpty(theme) ? "default" : theme;
    }

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AccountSdkClientConfigs instance;

    /**
     * Private, so getInstance is the only way to get this object. Every field starts unset except
     * theme, and the getters supply the defaults.
     */
    private AccountSdkClientConfigs() {

    }

    public static AccountSdkClientConfigs getInstance() {
        if (instance == null) {
            synchronized (AccountSdkClientConfigs.class) {
                if (instance == null) {
                    instance = new AccountSdkClientConfigs();
                }
            }
        }
        // allow_collection takes isLogEnabled when the token is valid and isSandboxEnabled
        // otherwise.
        boolean validSandbox;
        if (AccountSdk.isTokenValid()) {
            validSandbox = AccountSdk.isLogEnabled();
        } else {
            validSandbox = AccountSdk.isSandboxEnabled();
        }
        // These flags are overwritten on every call, so a value a caller set through their setters
        // lasts only until the next getInstance.
        instance.setIs_eu(DeviceIdProvider.isEuRegion());
        instance.setAbroad(AccountSdk.isAbroad());
        instance.setEnable_multi_idc(AccountSdk.isDebugMode());
        instance.setEnable_android_material_design(AgreementClickState.isMaterialDesignEnabled());
        instance.setBinding_phone_allow_assoc(AccountSdk.isCrossDomainEnabled());
        instance.setAllow_collection(validSandbox);
        AccountSdkAgreementBean agreement = AgreementConfig.getAgreementBean();
        // Rebuilt only when both the agreement bean and its default agreement exist. Colour, text,
        // url and delimiter all come from index 0.
        if (agreement != null && agreement.getDefaultAgreement() != null) {
            AccountSdkAgreementBean.AgreementBuilder default_agreement = new AccountSdkAgreementBean.AgreementBuilder();
            default_agreement.setColor(agreement.getAgreementColor(0));
            // The agreement text needs the application context from AppContextHolder.
            default_agreement.setText(agreement.getAgreementText(AppContextHolder.getContext(), 0));
            default_agreement.setUrl(agreement.getAgreementUrl(0));
            default_agreement.setDelimiter(agreement.getAgreementDelimiter(0));
            instance.agreement = new AccountSdkAgreementBean(default_agreement);
        }
        // Passes 0 when isAbroad is true and 1 otherwise. The icon list is rebuilt on every
        // call.
        instance.setThird_party_accounts(ThirdLoginIcons.getThirdForWeb(AccountSdk.isAbroad() ? 0 : 1));
        return instance;
    }

}
