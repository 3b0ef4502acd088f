package com.renvozo.yupa.module.main.presenter;

import android.app.AlertDialog;

import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.module.main.ui.SdkMainFragment;

public class SdkMainPresenter extends ViewComponent {
    private SdkMainFragment fragment;

    public SdkMainPresenter(SdkMainFragment fragment) {
        this.fragment = fragment;
    }

    public void refresh() {
        fragment.initClickListeners();
    }

    /**
     * 显示是否退出登录的Dialog
     */
    public void showLogoutDialog() {
        if (fragment.getContext() == null) {
            return;
        }
        //登出前先判断状态
        if (AccountManager.isLoggedIn()) {
            new AlertDialog.Builder(fragment.getContext()).setTitle("退出").setMessage("确定退出登录吗？").setNegativeButton("取消", (dialog, which)
                    -> {
            }).setPositiveButton("确定", (dialog, which) -> {
                AccountManager.logout();
                fragment.updateLoginButton(false);
            }).create().show();

        } else {
            AccountManager.login(fragment.getActivity());
        }
    }

    @Override
    public void bind() {}

    @Override
    public void unbind() {}
}
