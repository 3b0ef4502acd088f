/*
 * Carries out the settings screen's actions: logout and page navigation, each guarded by
 * isViewAttached, plus a hidden environment switch. Rapid title taps outside release channels open
 * a dialog. The choice made there logs out, saves the host type through HostTypeStore and then
 * ends the process.
 */
package com.renvozo.yupa.module.profile.setting.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.yupa.config.HostConfig;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.module.profile.setting.contract.SettingContract;
import com.renvozo.yupa.module.profile.setting.ui.AppAboutActivity;

public class SettingPresenter extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingMvpPresenter {

    /**
     * Length of the current run of quick taps and the time of the previous tap; both live only as
     * long as this presenter instance.
     */
    private int tapCount = 0;
    private long lastTapTime = 0L;

    @Override
    public void logout() {
        if (!isViewAttached()) {
            return;
        }
        AccountManager.logout();
        // closePage runs only after AccountManager.logout has returned.
        view.closePage();
    }

    @Override
    public void openAccountSafe() {
        if (!isViewAttached()) {
            return;
        }
        // The cast requires the view's context to be an Activity.
        AccountManager.openAccountManager((Activity) view.getContext());
    }

    @Override
    public void openAbout() {
        if (!isViewAttached()) {
            return;
        }
        Intent intent = new Intent(view.getContext(), AppAboutActivity.class);
        view.getContext().startActivity(intent);
    }

    @Override
    public void onTitleTapped() {
        if (!isViewAttached()) {
            return;
        }
        if (HostConfig.isReleaseChannel()) {
            return;
        }
        long now = System.currentTimeMillis();
        // A tap within 1.5 s of the previous one extends the run; otherwise the run restarts at 1,
        // which always happens on the first tap because lastTapTime starts at 0. Eight taps at 0,
        // 1 s, 2 s and so on reach 8 at 7 s and open the dialog. The count then drops to 0, so
        // another eight quick taps are needed.
        if (now - lastTapTime < 1500L) {
            tapCount++;
            if (tapCount >= 8) {
                showHostSwitchDialog();
                tapCount = 0;
            }
        } else {
            tapCount = 1;
        }
        lastTapTime = now;
    }

    private void showHostSwitchDialog() {
        ListDialog.Builder builder = new ListDialog.Builder(view.getContext());
        // Indexes 0, 1 and 2 map to PRE, BETA and ONLINE, so the item labelled API selects ONLINE.
        builder.setItems(new String[]{"PRE", "BETA", "API"}, (dialog, which) -> {
            switch (which) {
                case 0:
                    switchHost(LiveHostType.PRE);
                    break;
                case 1:
                    switchHost(LiveHostType.BETA);
                    break;
                case 2:
                    switchHost(LiveHostType.ONLINE);
                    break;
                default:
                    break;
            }
        });
        builder.setCancelable(false);
        builder.build().show();
    }

    private void switchHost(LiveHostType newType) {
        // Choosing the environment already active does nothing: no logout, save or restart.
        if (HostConfig.hostType == newType) {
            return;
        }
        // 先登出，再切换环境并重启
        AccountManager.logout();
        HostTypeStore.saveHostType(newType);
        ToastUtils.showToast("切换成功，app重启生效");
        // The process is killed 300 ms later on the Handler's thread, after the toast has been
        // requested.
        new Handler().postDelayed(() -> {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, 300);
    }
}
