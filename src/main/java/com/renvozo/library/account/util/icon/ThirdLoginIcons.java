/*
 * Decides which third-party login icons each account page shows, and handles taps on them.
 * Per-page, per-language code lists come either from a built-in JSON default or from setIconInfo.
 * Before they are read, the lists are pruned against AccountSdk's platform list. showIcons turns
 * the chosen list into drawable ids and codes, fills a GridView through IconGridAdapter and routes
 * taps to onIconClicked. onIconClicked either opens a login or register activity, starts a
 * platform login, or opens a "more" popup. The popup re-enters showIcons with the full list, and
 * the static popupWindow field keeps a second popup from opening.
 */
package com.renvozo.library.account.util.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonArray;
import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.login.AccountSdkLoginBaseActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginEmailActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginPhoneActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.library.account.activity.login.AccountSdkRegisterEmailActivity;
import com.renvozo.library.account.activity.login.AccountSdkRegisterPhoneActivity;
import com.renvozo.library.account.api.StatisticsApi;
import com.renvozo.library.account.bean.AccountSdkConfigBean;
import com.renvozo.library.account.bean.AccountSdkIcon;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.ActivityHelper;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.WindowDimUtils;
import com.renvozo.library.util.display.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ThirdLoginIcons {

    /**
     * Set by each showIcons call so that showMorePopup can rebuild the full list in the same
     * language without being passed it.
     */
    private static int currentLanguageType;

    /**
     * Default per-page lists of comma-separated platform codes for "en" and "zh". An empty string
     * means that page shows no icons in that language.
     */
    private static String pageConfigJson = "{\n" +
            "      \"page_login\": {\n" +
            "        \"en\": \"\",\n" +
            "        \"zh\": \"103,101,107,102,104,105\"\n" +
            "      },\n" +
            "      \"page_sms\": {\n" +
            "        \"en\": \"104,105,108,102,103,101\",\n" +
            "        \"zh\": \"103,101,108,102,104,105\"\n" +
            "      },\n" +
            "      \"page_phone\": {\n" +
            "        \"en\": \"104,105,106,102,103,101\",\n" +
            "        \"zh\": \"103,101,102,104,105\"\n" +
            "      },\n" +
            "      \"page_ex_login_history\": {\n" +
            "        \"en\": \"104,105,107,102\",\n" +
            "        \"zh\": \"103,101,107,102\"\n" +
            "      },\n" +
            "      \"page_email\": {\n" +
            "        \"en\": \"104,105,108,102,103,101\",\n" +
            "        \"zh\": \"\"\n" +
            "      },\n" +
            "      \"page_safety\": {\n" +
            "        \"en\": \"104,105,102,103,101\",\n" +
            "        \"zh\": \"103,101,102,104,105\"\n" +
            "      }\n" +
            "    }";

    /**
     * Parsed once at class load. Because iconInfo starts as this same object and
     * applyPlatformFilter edits iconInfo in place, pruning also changes the default that later
     * calls fall back to.
     */
    private static AccountSdkConfigBean.IconInfo defaultIconInfo = GsonUtils.fromJson(pageConfigJson, AccountSdkConfigBean.IconInfo.class);

    /**
     * The configuration all lookups read. It is never null, because setIconInfo replaces null with
     * defaultIconInfo.
     */
    private static AccountSdkConfigBean.IconInfo iconInfo = defaultIconInfo;

    /**
     * Non-null only while a "more" popup exists. The dismiss listener clears it, so a non-null
     * value that is showing blocks opening a second popup.
     */
    private static PopupWindow popupWindow;

    @NonNull
    public static AccountSdkConfigBean.IconInfo getDefaultIconInfo() {
        return defaultIconInfo;
    }

    @NonNull
    public static AccountSdkConfigBean.IconInfo getIconInfo() {
        return iconInfo;
    }

    // Returns a copy without null entries and without entries whose code is in excludedCodes.
    private static List<String> filterPlatforms(@Nullable List<String> source, @NonNull HashSet<String> excludedCodes) {
        // A null or empty input is handed back as the same reference rather than copied.
        if (source == null || source.isEmpty()) {
            return source;
        }
        // Works on a copy, so the list the getter returned is left unchanged.
        List<String> result = new ArrayList<>(source);
        Iterator<String> iterator = result.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            if (item == null || excludedCodes.contains(item)) {
                iterator.remove();
            }
        }
        return result;
    }

    /**
     * Prunes every page and both languages in place. Each code in the AccountSdk platform list is
     * turned to a string and removed from the six pages' lists. For example, a platform with code
     * 105 removes "105" from every list. It returns at once when that list is null or empty, which
     * leaves all lists as they are.
     */
    private static synchronized void applyPlatformFilter() {
        List<AccountSdkPlatform> platformList = AccountSdk.getPlatformList();
        if (platformList == null || platformList.isEmpty()) {
            return;
        }

        HashSet<String> excludedCodes = new HashSet<>();
        for (AccountSdkPlatform platform : platformList) {
            excludedCodes.add(String.valueOf(platform.getCode()));
        }

        List<String> emailEn = iconInfo.page_email.getEn();
        List<String> emailZh = iconInfo.page_email.getZh();
        iconInfo.page_email.setEn(filterPlatforms(emailEn, excludedCodes));
        iconInfo.page_email.setZh(filterPlatforms(emailZh, excludedCodes));

        List<String> exLoginHistoryEn = iconInfo.page_ex_login_history.getEn();
        List<String> exLoginHistoryZh = iconInfo.page_ex_login_history.getZh();
        iconInfo.page_ex_login_history.setEn(filterPlatforms(exLoginHistoryEn, excludedCodes));
        iconInfo.page_ex_login_history.setZh(filterPlatforms(exLoginHistoryZh, excludedCodes));

        List<String> loginEn = iconInfo.page_login.getEn();
        List<String> loginZh = iconInfo.page_login.getZh();
        iconInfo.page_login.setZh(filterPlatforms(loginZh, excludedCodes));
        iconInfo.page_login.setEn(filterPlatforms(loginEn, excludedCodes));

        List<String> phoneEn = iconInfo.page_phone.getEn();
        List<String> phoneZh = iconInfo.page_phone.getZh();
        iconInfo.page_phone.setEn(filterPlatforms(phoneEn, excludedCodes));
        iconInfo.page_phone.setZh(filterPlatforms(phoneZh, excludedCodes));

        List<String> safetyEn = iconInfo.page_safety.getEn();
        List<String> safetyZh = iconInfo.page_safety.getZh();
        iconInfo.page_safety.setEn(filterPlatforms(safetyEn, excludedCodes));
        iconInfo.page_safety.setZh(filterPlatforms(safetyZh, excludedCodes));

        List<String> smsEn = iconInfo.page_sms.getEn();
        List<String> smsZh = iconInfo.page_sms.getZh();
        iconInfo.page_sms.setEn(filterPlatforms(smsEn, excludedCodes));
        iconInfo.page_sms.setZh(filterPlatforms(smsZh, excludedCodes));
    }

    /**
     * A null argument restores the default. The log is written only for a non-null argument and
     * only when logging is not NONE.
     */
    public static void setIconInfo(AccountSdkConfigBean.IconInfo iconInfo) {
        ThirdLoginIcons.iconInfo = iconInfo == null ? defaultIconInfo : iconInfo;
        if (iconInfo != null && AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logInfo("setIconInfo:\n" + GsonUtils.toJson(iconInfo) + "\n");
        }
        // Pruning runs after the swap, so the new configuration is filtered before any page reads
        // it.
        applyPlatformFilter();
    }

    // languageType 0 selects the "en" lists, anything else the "zh" lists.
    public static JsonArray getThirdForWeb(int languageType) {
        // Prunes first, so the result matches what the native pages would show.
        applyPlatformFilter();
        JsonArray jsonArray = new JsonArray();
        String[] thirds = null;
        try {
            // Reads the page_safety lists. With the default en string "104,105,102,103,101" this
            // yields five codes. Any exception, such as a null string, is printed, and whatever
            // was added before it is returned.
            thirds = languageType == 0 ? iconInfo.page_safety.en.split(",") : iconInfo.page_safety.zh.split(",");
            if (thirds.length > 0) {
                for (String third : thirds) {
                    // Only the five social platforms get a web name. Other codes are skipped, so
                    // the array can be shorter than thirds. An empty string splits to one empty
                    // element, which matches nothing and gives an empty array.
                    if (third.equals(AccountSdkIcon.QQ.getValue())) {
                        jsonArray.add("qq");
                    } else if (third.equals(AccountSdkIcon.SINA.getValue())) {
                        jsonArray.add("weibo");
                    } else if (third.equals(AccountSdkIcon.WECHAT.getValue())) {
                        jsonArray.add("wechat");
                    } else if (third.equals(AccountSdkIcon.FACEBOOK.getValue())) {
                        jsonArray.add("facebook");
                    } else if (third.equals(AccountSdkIcon.GOOGLE.getValue())) {
                        jsonArray.add("google");
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // thirds stays null only if the failure happened before the split, so the split result is
        // logged even when a later step threw.
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE && thirds != null) {
            AccountSdkLog.logDebug("getThirdForWeb:" + Arrays.toString(thirds));
        }
        return jsonArray;
    }

    /**
     * Maps the page type to its list: 128 is login, 129 is sms, 130 is phone, and both 131 and 260
     * are email. Any other type, or an exception, gives null. page_safety and
     * page_ex_login_history are never chosen here.
     */
    private static String[] getPageIconNames(int loginPageType, int languageType) {
        String[] names = null;
        try {
            if (loginPageType == 128) {
                names = languageType == 0 ? iconInfo.page_login.en.split(",") : iconInfo.page_login.zh.split(",");
            } else if (loginPageType == 129) {
                names = languageType == 0 ? iconInfo.page_sms.en.split(",") : iconInfo.page_sms.zh.split(",");
            } else if (loginPageType == 130) {
                names = languageType == 0 ? iconInfo.page_phone.en.split(",") : iconInfo.page_phone.zh.split(",");
            } else if (loginPageType == 131 || loginPageType == 260) {
                names = languageType == 0 ? iconInfo.page_email.en.split(",") : iconInfo.page_email.zh.split(",");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return names;
    }

    /**
     * Returns 0 for a code with no matching icon, and the adapter still passes that 0 to
     * setImageResource.
     */
    private static int getIconResId(String platformCode) {
        if (platformCode.equals(AccountSdkIcon.QQ.getValue())) {
            return R.drawable.accountsdk_login_qq_ic;
        } else if (platformCode.equals(AccountSdkIcon.SINA.getValue())) {
            return R.drawable.accountsdk_login_sina_ic;
        } else if (platformCode.equals(AccountSdkIcon.WECHAT.getValue())) {
            return R.drawable.accountsdk_login_wechat_ic;
        } else if (platformCode.equals(AccountSdkIcon.FACEBOOK.getValue())) {
            return R.drawable.accountsdk_login_facebook_ic;
        } else if (platformCode.equals(AccountSdkIcon.GOOGLE.getValue())) {
            return R.drawable.accountsdk_login_google_ic;
        } else if (platformCode.equals(AccountSdkIcon.EMAIL.getValue())) {
            return R.drawable.accountsdk_login_email_ic;
        } else if (platformCode.equals(AccountSdkIcon.SMS.getValue())) {
            return R.drawable.accountsdk_login_sms_ic;
        } else if (platformCode.equals(AccountSdkIcon.PHONE.getValue())) {
            return R.drawable.accountsdk_login_phone_ic;
        } else if (platformCode.equals(AccountSdkIcon.MORE.getValue())) {
            return R.drawable.accountsdk_login_more_ic;
        }
        return 0;
    }

    private static int[] getPageIconResIds(int loginPageType, int languageType) {
        String[] names = getPageIconNames(loginPageType, languageType);
        // Splitting "" gives one empty element. For example, the default page_login "en" value
        // gives [""], which is treated as no icons and returns null, so bindIconGrid shows
        // nothing.
        if (names != null && names.length > 0 && !(names.length == 1 && names[0].isEmpty())) {
            int[] iconResIds = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                iconResIds[i] = getIconResId(names[i]);
            }
            return iconResIds;
        }
        return null;
    }

    // Five or more icons are cut to the first three plus a "more" icon.
    private static int[] getPageIconResIdsLimited(int loginPageType, int languageType) {
        int[] iconResIds = getPageIconResIds(loginPageType, languageType);

        if (iconResIds != null && iconResIds.length > 0) {

            if (iconResIds.length < 5) {
                return iconResIds;
            }

            int[] limitedResIds = new int[4];
            for (int i = 0; i < 3; i++) {
                limitedResIds[i] = iconResIds[i];
            }
            limitedResIds[3] = getIconResId(AccountSdkIcon.MORE.getValue());

            return limitedResIds;
        }

        return null;
    }

    /**
     * Cuts the codes the same way as getPageIconResIdsLimited, so codes and drawables stay matched
     * index by index. The click handler relies on that match to resolve the tapped code.
     */
    private static String[] getPageIconNamesLimited(int loginPageType, int languageType) {
        String[] names = getPageIconNames(loginPageType, languageType);

        if (names != null && names.length > 0) {

            if (names.length < 5) {
                return names;
            }

            String[] limited = new String[4];
            for (int i = 0; i < 3; i++) {
                limited[i] = names[i];
            }

            // The fourth entry holds the MORE code, so tapping it goes to the popup branch of
            // onIconClicked.
            limited[3] = AccountSdkIcon.MORE.getValue();

            return limited;
        }

        return null;
    }

    /**
     * Finds the platform whose numeric code, as a string, equals the given code. It returns -1
     * when no platform matches or the matched one has no case here. The adapter then falls back to
     * a label check based on the drawable id.
     */
    private static int getPlatformNameRes(String code) {
        AccountSdkPlatform platform = null;
        for (AccountSdkPlatform p : AccountSdkPlatform.values()) {
            if (String.valueOf(p.getCode()).equals(code)) {
                platform = p;
                break;
            }
        }
        if (platform != null) {
            switch (platform) {
                case QQ:
                    return R.string.accountsdk_platform_qq;
                case SMS:
                    return R.string.accountsdk_platform_sms;
                case SINA:
                    return R.string.accountsdk_login_sina;
                case EMAIL:
                    return R.string.accountsdk_platform_email;
                case GOOGLE:
                    return R.string.accountsdk_platform_google;
                case WECHAT:
                    return R.string.accountsdk_login_weixin;
                case FACEBOOK:
                    return R.string.accountsdk_platform_facebook;
                case PHONE_PASSWORD:
                    return R.string.accountsdk_platform_phone;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * loginPageType picks the page lists and drives click handling; languageType is the language
     * selector (0 = en). The popup gets the full list, the inline grid the
     * shortened one.
     */
    public static void showIcons(final AccountSdkLoginBaseActivity activity, GridView gridView, final int loginPageType, final int languageType, final boolean isPopupWindow, final SceneType sceneType, @Nullable final AccountSdkPhoneExtra phoneExtra) {
        // Stored before anything else, so a later tap on "more" opens the popup in this language.
        currentLanguageType = languageType;
        // Prunes on every display, so a change in AccountSdk's platform list shows up the next
        // time icons are shown.
        applyPlatformFilter();
        if (isPopupWindow) {
            bindIconGrid(activity, gridView, getPageIconResIds(loginPageType, languageType), getPageIconNames(loginPageType, languageType), loginPageType, sceneType, isPopupWindow, phoneExtra);
        } else {
            bindIconGrid(activity, gridView, getPageIconResIdsLimited(loginPageType, languageType), getPageIconNamesLimited(loginPageType, languageType), loginPageType, sceneType, isPopupWindow, phoneExtra);
        }
    }

    private static void bindIconGrid(final AccountSdkLoginBaseActivity activity, GridView gridView, final int[] iconResIds, final String[] iconNames, final int loginPageType, final SceneType sceneType, final boolean isPopupWindow, @Nullable final AccountSdkPhoneExtra phoneExtra) {
        // A null or empty list leaves the grid as it was, with no adapter and no click listener
        // set.
        if (iconResIds == null || iconResIds.length <= 0) {
            return;
        }

        if (!isPopupWindow) {
            // In the inline row, the column count equals the icon count, so every icon sits in one
            // row. The popup keeps the column count its layout sets.
            gridView.setNumColumns(iconResIds.length);
        }

        gridView.setAdapter(new IconGridAdapter(iconResIds, iconNames, activity));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the code by position in iconNames, which must line up with iconResIds.
                onIconClicked(activity, view, iconNames[position], loginPageType, sceneType, isPopupWindow, phoneExtra);
            }
        });
    }

    // Bit 0x80 of loginPageType marks a login page, otherwise it is a register page.
    private static void onIconClicked(final AccountSdkLoginBaseActivity activity, View v, String iconValue, final int loginPageType, SceneType sceneType, boolean isPopupWindow, @Nullable AccountSdkPhoneExtra phoneExtra) {
        // When the tap came from the popup, the popup closes before anything starts, so it does
        // not stay above the next screen.
        if (isPopupWindow && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (iconValue.equals(AccountSdkIcon.EMAIL.getValue())) {
            // All page types from 128 to 131 have bit 0x80 set. 260 is 0x104, so bit 0x80 is
            // clear, and the email icon there opens email registration.
            if ((loginPageType & 0x80) != 0) {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L11", "page=login");
                AccountSdkLoginEmailActivity.start(activity, phoneExtra);
            } else {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L11", "page=register");
                AccountSdkRegisterEmailActivity.start(activity, phoneExtra);
            }
        } else if (iconValue.equals(AccountSdkIcon.SMS.getValue())) {
            if ((loginPageType & 0x80) != 0) {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L6", "page=login");
            } else {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L6", "page=register");
            }
            // Both branches open the same SMS activity; only the logged page value differs.
            AccountSdkLoginSmsActivity.start(activity, phoneExtra);

        } else if (iconValue.equals(AccountSdkIcon.PHONE.getValue())) {
            if ((loginPageType & 0x80) != 0) {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L12", "page=login");
            } else {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L12", "page=register");
            }

            // Phone is the only branch that checks the exact type 260 as well as the bit, to
            // choose registration over login.
            if (loginPageType == 260) {
                AccountSdkRegisterPhoneActivity.start(activity, phoneExtra);
            } else {
                AccountSdkLoginPhoneActivity.start(activity, phoneExtra);
            }
        } else if (iconValue.equals(AccountSdkIcon.MORE.getValue())) {
            if ((loginPageType & 0x80) != 0) {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L10", "page=login");
            } else {
                StatisticsApi.onEvent(sceneType, "2", "2", "C2A2L10", "page=register");
            }
            // Hides the keyboard before the bottom popup opens.
            ActivityHelper.hideSoftInput(activity);
            showMorePopup(activity, v, loginPageType, sceneType, phoneExtra);
        } else {
            // Any other code, including a code with no icon, is passed to the activity's platform
            // login together with the page type and scene.
            activity.loginByPlatform(iconValue, loginPageType, sceneType);
        }

    }

    private static void showMorePopup(final AccountSdkLoginBaseActivity activity, View v, final int loginPageType, final SceneType sceneType, @Nullable AccountSdkPhoneExtra phoneExtra) {
        // Does nothing while a popup is showing, so repeated taps cannot stack popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View popView = LayoutInflater.from(activity).inflate(R.layout.accountsdk_login_third_all_layout, null);

        GridView gridView = (GridView) popView.findViewById(R.id.gv_third);
        ViewGroup.MarginLayoutParams gvLp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
        gvLp.topMargin = gvLp.bottomMargin = DisplayUtils.dipToPx(26.0F);
        gridView.setLayoutParams(gvLp);
        // Fills the popup grid with the full, uncut list, using the language saved by the last
        // showIcons call.
        showIcons(activity, gridView, loginPageType, currentLanguageType, true, sceneType, phoneExtra);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.accountsdk_popup_window_animation);
        // Together with setOutsideTouchable, a background drawable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup by half. The dismiss listener sets the dim back to 0.
        WindowDimUtils.setDimAmount(popupWindow, 0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dim is reset before the field is cleared, because the reset needs the popup
                // reference.
                WindowDimUtils.setDimAmount(popupWindow, 0f);
                popupWindow = null;
            }
        });

        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the dismiss listener, which clears the dim and the popupWindow
                // field.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Caches one grid cell's views through the cell's tag, so recycled cells skip the findViewById
     * lookups.
     */
    private static class IconViewHolder {
        public ImageView icon;
        public TextView name;
    }

    /**
     * Adapts matching arrays of drawable ids and platform codes to grid cells. The count follows
     * iconResIds, and codes are used only for labels.
     */
    private static class IconGridAdapter extends BaseAdapter {

        private final int[] iconResIds;
        private final Context context;
        private final String[] iconNames;

        private IconGridAdapter(int[] iconResIds, String[] iconNames, Context context) {
            this.iconResIds = iconResIds;
            this.context = context;
            this.iconNames = iconNames;
        }

        @Override
        public int getCount() {
            return iconResIds != null ? iconResIds.length : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable id boxed as an Integer. Click handling does not use it and
            // reads the code array instead.
            return iconResIds[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IconViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.accountsdk_login_third_item, parent, false);
                holder = new IconViewHolder();
                // The holder is attached before its fields are filled; the recycle branch below
                // reads it back through getTag.
                convertView.setTag(holder);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_login_third_icon);
                holder.name = (TextView) convertView.findViewById(R.id.tv_login_third_name);
            } else {
                holder = (IconViewHolder) convertView.getTag();
            }
            holder.icon.setImageResource(iconResIds[position]);

            // A cell gets a label only when its code maps to a platform name or its drawable is
            // the "more" icon. Otherwise the label is left untouched.
            if (iconNames != null && position < iconNames.length) {
                int nameRes = getPlatformNameRes(iconNames[position]);
                if (nameRes != -1) {
                    holder.name.setText(nameRes);
                } else if (R.drawable.accountsdk_login_more_ic == iconResIds[position]) {
                    holder.name.setText(R.string.accountsdk_login_more);
                }
            }

            return convertView;
        }
    }
}
