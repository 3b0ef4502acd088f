package com.renvozo.voicelive.module.live.openlive.prepare.contract;

import android.content.Intent;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.openlive.livetags.model.LiveTagsModel;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveSpecificationModel;

public class PrepareContract {
    /**
     * Presenter for the start-live preparation screen. The view forwards user actions to it.
     */
    public interface PreparePresenter extends MvpPresenter {
        void tryStartLive(String title);

        void selectRoomType(boolean isRadio, boolean showNoPermissionToast);

        void close();

        void showCoverChooser();

        void showTagChooser();

        void takePhoto();

        void handlePickedImage();

        void loadData();

        /**
         * Only the request code and the data are passed here, not the result code.
         */
        void onActivityResult(int requestCode, Intent data);
    }

    /**
     * Callbacks the presenter uses to render tags, the advertisement, the selected tag, the room
     * type, the cover and the loading state, and to ask for the camera and storage permissions.
     */
    public interface PrepareView extends MvpView<PreparePresenter> {
        void showLiveTags(LiveTagsModel liveTags);

        void showAdvertisement(LiveSpecificationModel.AdvertisementModel advertisement);

        void showSelectedTag(String tagName);

        void showRoomType(boolean isRadio, String description, boolean hasPermission);

        void showCover(String coverPath);

        void showLoading(boolean show, boolean showDownloadMessage);

        void checkCameraPermission();

        void onCoverPicked();
    }
}
