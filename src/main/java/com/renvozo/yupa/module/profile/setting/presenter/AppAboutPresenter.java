/*
 * Opens each of the about screen's five rule pages by passing a fixed web address to
 * SchemeHandler.openUrl, with an empty string and false as the last two arguments.
 */
package com.renvozo.yupa.module.profile.setting.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.module.profile.setting.contract.AppAboutContract;

public class AppAboutPresenter extends BasePresenter<AppAboutContract.AppAboutView> implements AppAboutContract.AppAboutMvpPresenter {

    @Override
    public void openAccountRule() {
        // Uses the application context rather than the view's, so the call does not depend on a
        // view being attached and has no isViewAttached check.
        SchemeHandler.openUrl(MTVoiceLiveApplication.getAppContext(), "https://h5.app.example/yupa/h5/about_rule.html", "", false);
    }

    @Override
    public void openManagerRule() {
        SchemeHandler.openUrl(MTVoiceLiveApplication.getAppContext(), "https://h5.app.example/yupa/h5/about_norm.html", "", false);
    }

    @Override
    public void openCoinRule() {
        SchemeHandler.openUrl(MTVoiceLiveApplication.getAppContext(), "https://h5.app.example/yupa/h5/about_userrule.html", "", false);
    }

    @Override
    public void openPrivateRule() {
        SchemeHandler.openUrl(MTVoiceLiveApplication.getAppContext(), "https://h5.app.example/yupa/h5/about_policy.html", "", false);
    }

    @Override
    public void openComplaintRule() {
        // Same call shape as the other four methods; only the page address differs.
        SchemeHandler.openUrl(MTVoiceLiveApplication.getAppContext(), "https://h5.app.example/yupa/h5/about_complaint.html", "", false);
    }
}
