package com.renvozo.library.account.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;

/**
 * Styling options for the login page. Unassigned ints read as 0 and unassigned booleans as false,
 * so every visibility and checked flag starts off.
 */
public class UiConfig{

    /**
     * Logo 是否可见
     */
    public boolean logoVisible;

    /**
     * Slogan 是否可见，默认不可见
     */
    public boolean sloganVisible;

    /**
     * 隐私政策及条约 是否默认勾选，默认不勾选
     */
    public boolean privacyChecked;


    /**
     * The drawables are nullable. When one is unset, its getter returns null.
     */
    @Nullable
    private Drawable backIconDrawable;

    @Nullable
    private Drawable backgroundDrawable;

    @Nullable
    private Drawable bottomDrawable;

    /**
     * Logo 资源文件 ID
     */
    @IdRes
    private int logoResId;

    /**
     * 标题栏 背景色
     */
    @ColorRes
    private int titleBarColor;

    /**
     * 标题文字色
     */
    @ColorRes
    private int titleTextColor;

    /**
     * 标题栏分割线颜色
     */
    @ColorRes
    private int dividerColor;

    /**
     * 协议标题文字色
     */
    @ColorRes
    private int agreementColor;

    /**
     * 登录按钮背景色
     */
    @ColorRes
    private int buttonColor;

    /**
     * 登录按钮文字色
     */
    @ColorRes
    private int buttonTextColor;

    /**
     * 隐私选择框颜色
     */
    @ColorRes
    private int checkboxColor;

    /**
     * 链接文字色
     */
    @ColorRes
    private int linkColor;

    /**
     * 状态栏颜色
     */
    @ColorRes
    private int statusBarColor;

    /**
     * 切换号码按键是否可见
     */
    private boolean switchVisible;

    /**
     * Logo 图片距离顶部距离 (dp/px)
     */
    private int logoMarginTop;

    /**
     * Logo 图片宽度 (dp/px)
     */
    private int logoWidth;

    /**
     * Logo 图片高度 (dp/px)
     */
    private int logoHeight;

    /**
     * Slogan 文字距离顶部距离 (dp/px)
     */
    private int sloganMarginTop;

    /**
     * 电话号码文字距离顶部距离 (dp/px)
     */
    private int numberMarginTop;

    /**
     * 登录按键距离顶部距离 (dp/px)
     */
    private int buttonMarginTop;

    /**
     * 授权页按键距离顶部距离 (dp/px)
     */
    private int authMarginTop;

    /**
     * 是否隐藏了隐私选择框
     */
    private boolean checkboxHidden;

    /**
     * 隐私选择框间距 (dp/px)
     */
    private int checkboxMarginTop;

    /**
     * 隐私选择框的文本底部距离 (dp/px)
     */
    private int privacyMarginBottom;

    /**
     * 协议文字距离顶部距离 (dp/px)
     */
    private int agreementMarginTop;

    /**
     * Slogan 文字大小 (dp/px)
     */
    private int sloganTextSize;

    /**
     * 电话号码文字大小 (dp/px)
     */
    private int numberTextSize;

    /**
     * 登录按钮文字大小 (dp/px)
     */
    private int buttonTextSize;

    /**
     * 选择框文字大小 (dp/px)
     */
    private int agreementTextSize;

    /**
     * 协议文字是否加粗
     */
    private boolean agreementBold;

    /**
     * 隐私复选框大小
     */
    private int checkboxSize;

    /**
     * 隐私文本字号
     */
    private int privacyTextSize;

    /**
     * 隐私文本最大行数
     */
    private int privacyMaxLines;

    /**
     * 背景图片的margin
     */
    private int backgroundMargin;

    /**
     * 获取该 Bar 分割线的颜色。
     *
     * @return 色值 R.color.xxx
     */
    public int getDividerColor() {
        return dividerColor;
    }

    /**
     * 获取该 Bar 背景色的颜色。
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getTitleBarColor() {
        return titleBarColor;
    }

    /**
     * 获取该 Bar 文字色的颜色。
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getTitleTextColor() {
        return titleTextColor;
    }

    /**
     * 状态栏颜色
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * 获取页面背景
     *
     * @return Drawable 背景图片
     */
    @Nullable
    public Drawable getBackgroundDrawable() {
        // Returns a fresh mutated copy each call, so callers can change alpha, bounds or tint
        // without touching the stored drawable or other users of it. Returns null when there is no
        // drawable or it has no ConstantState.
        if (backgroundDrawable != null) {
            Drawable.ConstantState state = backgroundDrawable.getConstantState();
            if (state != null) {
                return state.newDrawable().mutate();
            }
        }
        return null;
    }

    /**
     * 获取该 Bar 返回按钮的图标
     *
     * @return Drawable 背景图片
     */
    @Nullable
    public Drawable getBackIconDrawable() {
        // Same copying rule as getBackgroundDrawable: each caller gets its own mutated copy, or
        // null.
        if (backIconDrawable != null) {
            Drawable.ConstantState state = backIconDrawable.getConstantState();
            if (state != null) {
                return state.newDrawable().mutate();
            }
        }
        return null;
    }

    /**
     * 获取登录按钮背景色的颜色。
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getButtonColor() {
        return buttonColor;
    }

    /**
     * 返回配置是否显示 Logo
     *
     * @return boolean point out if the logo should be shown
     */
    public boolean isLogoVisible() {
        // Reads the public field, which callers can also set directly.
        return logoVisible;
    }

    /**
     * 返回配置是否显示 Slogan
     *
     * @return boolean point out if the slogan should be shown
     */
    public boolean isSloganVisible() {
        return sloganVisible;
    }

    /**
     * 返回配置是否默认勾选隐私条约
     *
     * @return boolean point out if the privacy ageement is checked
     */
    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    /**
     * 获取该 页面 协议底部选项框背景色的颜色。
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getCheckboxColor() {
        return checkboxColor;
    }

    /**
     * 获取该 页面 协议标题文字色的颜色。
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getAgreementColor() {
        return agreementColor;
    }

    /**
     * 获取 Logo 资源文件 ID
     *
     * @return 资源 ID R.drawable.xxx
     */
    @IdRes
    public int getLogoResId() {
        // Returns 0 when no logo resource was configured.
        return logoResId;
    }


    /**
     * 获取该Bar 登录按钮文字色的颜色。
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getButtonTextColor() {
        return buttonTextColor;
    }

    /**
     * 获取该 页面 链接色的颜色。
     *
     * @return 色值 R.color.xxx
     */
    @ColorRes
    public int getLinkColor() {
        return linkColor;
    }

    /**
     * 切换号码按键是否可见
     *
     * @return 是，否
     */
    public boolean isSwitchVisible() {
        return switchVisible;
    }

    /**
     * Logo 图片距离顶部距离 (dp/px)
     *
     * @return value
     */
    public int getLogoMarginTop() {
        // The size and margin getters return the raw stored number. Whether it is dp or px is left
        // to the caller, and 0 when unset.
        return logoMarginTop;
    }

    /**
     * Slogan 文字距离顶部距离 (dp/px)
     *
     * @return value
     */
    public int getSloganMarginTop() {
        return sloganMarginTop;
    }

    /**
     * 电话号码 文字距离顶部距离 (dp/px)
     *
     * @return value
     */
    public int getNumberMarginTop() {
        return numberMarginTop;
    }

    /**
     * 线上一键登录按键距离顶部距离 (dp/px)
     *
     * @return value
     */
    public int getButtonMarginTop() {
        return buttonMarginTop;
    }

    /**
     * 授权页按键距离顶部距离 (dp/px)
     *
     * @return value
     */
    public int getAuthMarginTop() {
        return authMarginTop;
    }

    /**
     * Logo 图片宽度 (dp/px)
     *
     * @return value
     */
    public int getLogoWidth() {
        return logoWidth;
    }

    /**
     * Logo 图片高度 (dp/px)
     *
     * @return value
     */
    public int getLogoHeight() {
        return logoHeight;
    }

    /**
     * 生成此 UI 配置是否隐藏了隐私选择框
     *
     * @return 是，否
     */
    public boolean isCheckboxHidden() {
        return checkboxHidden;
    }

    /**
     * 生成此 UI 配置的隐私选择框间距 (dp/px)
     *
     * @return value
     */
    public int getCheckboxMarginTop() {
        return checkboxMarginTop;
    }

    /**
     * 生成此 UI 配置隐私选择框的文本底部距离 (dp/px)
     *
     * @return value
     */
    public int getPrivacyMarginBottom() {
        return privacyMarginBottom;
    }

    /**
     * 生成此 UI 配置的协议文字距离顶部距离 (dp/px)
     *
     * @return value
     */
    public int getAgreementMarginTop() {
        return agreementMarginTop;
    }

    /**
     * 获取此 UI 配置的底部背景图片
     *
     * @return value
     */
    public Drawable getBottomDrawable() {
        // Unlike the other drawable getters, this returns the stored instance itself, shared with
        // every caller, and may be null.
        return bottomDrawable;
    }

    /**
     * 生成此 UI 配置的 Slogan 文字大小 (dp/px)
     *
     * @return value
     */
    public int getSloganTextSize() {
        return sloganTextSize;
    }

    /**
     * 生成此 UI 配置的电话号码文字大小 (dp/px)
     *
     * @return value
     */
    public int getNumberTextSize() {
        return numberTextSize;
    }

    /**
     * 生成此 UI 配置的登录按钮文字大小 (dp/px)
     *
     * @return value
     */
    public int getButtonTextSize() {
        return buttonTextSize;
    }

    /**
     * 生成此 UI 配置的选择框文字大小 (dp/px)
     *
     * @return value
     */
    public int getAgreementTextSize() {
        return agreementTextSize;
    }

    /**
     * 获取复选框大小
     *
     * @return value
     */
    public int getCheckboxSize() {
        return checkboxSize;
    }

    /**
     * 获取隐私文本字号
     * @return value
     */
    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    /**
     * 获取背景图片的margin
     * @return value
     */
    public int getBackgroundMargin() {
        return backgroundMargin;
    }


    public boolean isAgreementBold() {
        return agreementBold;
    }

    /**
     * 获取隐私文本最大行数
     * @return value
     */
    public int getPrivacyMaxLines() {
        return privacyMaxLines;
    }
}
