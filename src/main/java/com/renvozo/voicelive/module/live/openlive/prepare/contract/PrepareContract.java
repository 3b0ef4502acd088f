package com.renvozo.voicelive.module.live.openlive.prepare.contract;

import android.content.Intent;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.openlive.livetags.model.LiveTagsModel;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveSpecificationModel;

public class PrepareContract {
    /**
     * Presenter for the start-live preparation screen. The view forwards user actions to it
     * through the on* methods.
     */
    public interface PreparePresenter extends MvpPresenter {
        void showMessage(String message);

        void setControlsEnabled(boolean enabled, boolean isCountDown);

        void onStartLive();

        void onCancel();

        void onNext();

        void onRetry();

        void onFinish();

        void onReset();

        /**
         * Only the request code and the data are passed here, not the result code.
         */
        void onActivityResult(int requestCode, Intent data);
    }

    /**
     * Callbacks the presenter uses to render tags, the specification, status, errors and loading
     * state.
     */
    public interface PrepareView extends MvpView<PreparePresenter> {
        void showLiveTags(LiveTagsModel liveTags);

        void showSpecification(LiveSpecificationModel.AdvertisementModel liveSpecification);

        void showError(String message);

        void showStatus(boolean enabled, String roomInfo, boolean showWaterMark);

        void showToast(String message);

        void showToggle(boolean swCam, boolean swFlash);

        void onLoadStart();

        void onLoadEnd();
    }
}
