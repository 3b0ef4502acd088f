/*
 * Prepares and starts a voice live room. loadData fetches the tags, the cover and the room types,
 * and separately the specification flags. Picking a cover runs through onActivityResult: a camera
 * shot (100) or a gallery pick (102, finished by handlePickedImage) goes to the crop screen, and
 * the crop result (101) becomes coverPath. tryStartLive checks the specification, cover, title,
 * tag and Agora engine in order. After its asynchronous steps it calls itself again with the same
 * title until startLive creates the room and opens it. The fields are shared state between these
 * callbacks, so a field that is still null or empty sends control back to an earlier step.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.presenter;

import android.app.Activity;
import com.renvozo.voicelive.common.manager.YupaAppChecker;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.renvozo.live.agora.loader.AgoraLoader;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.common.manager.StoragePaths;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.FileUtils;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.StorageUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.library.util.file.UriUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.http.model.UploadResultModel;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.feature.upload.PuffUploader;
import com.renvozo.voicelive.module.live.openlive.livetags.model.LiveTagsModel;
import com.renvozo.voicelive.module.live.openlive.livetags.model.RoomTypeModel;
import com.renvozo.voicelive.module.live.openlive.livetags.model.TagModel;
import com.renvozo.voicelive.module.live.openlive.livetags.ui.ChooseTagFragment;
import com.renvozo.voicelive.module.live.openlive.prepare.contract.PrepareContract;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveSpecificationModel;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.CropImageActivity;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.LiveSpecificationDialog;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.io.File;
import java.util.List;

public class OpenLivePresenter extends BasePresenter<PrepareContract.PrepareView> implements PrepareContract.PreparePresenter {

    /**
     * Set only in loadRoomInfo's success callback; while null, showTagChooser and selectRoomType
     * do nothing.
     */
    private LiveTagsModel liveTags;
    /**
     * Set only when the matching RoomTypeModel grants permission; startLive stops with a toast
     * while it is null.
     */
    private LiveConstants.RoomType roomType;
    /**
     * Null until getLiveSpecification succeeds; tryStartLive loads it first when null.
     */
    private LiveSpecificationModel specification;
    /**
     * Preselected from the last tag in liveTags or picked in ChooseTagFragment; tryStartLive
     * requires it.
     */
    private TagModel selectedTag;
    /**
     * Once non-null, tryStartLive skips both the upload and the liveTags cover check, and
     * startLive uses its file URL as the cover.
     */
    private UploadResultModel uploadResult;

    /**
     * Path of the cropped cover file, set from the crop result and uploaded by tryStartLive.
     */
    private String coverPath;
    /**
     * Camera output path.
     */
    private String cameraImagePath = StoragePaths.getUriDir() + "cameraPhoto.avatar";
    /**
     * Gallery result held from onActivityResult(102) until handlePickedImage reads it.
     */
    private Intent pendingIntent = null;
    /**
     * Built with the no-argument constructor, so the constructing thread must have a looper.
     */
    private Handler mainHandler = new Handler();

    /**
     * The two requests run in parallel and may finish in either order; each callback checks on its
     * own that the view is attached.
     */
    @Override
    public void loadData() {
        loadRoomInfo();
        loadSpecification(false, null);
    }

    private void loadRoomInfo() {
        LiveRoomApi.getLiveTags(liveTags -> {
            if (!isViewAttached()) {
                return;
            }
            if (liveTags == null) {
                return;
            }
            this.liveTags = liveTags;
            // A last tag whose id is 0 or less counts as none, so selectedTag keeps its current
            // value.
            if (liveTags.getLastTag() != null && liveTags.getLastTag().getId() > 0) {
                this.selectedTag = this.liveTags.getLastTag();
            }
            UserModel currentUser = AccountManager.getCurrentUser();
            // Falls back to the user's avatar as cover, so tryStartLive can pass its cover check
            // without an upload.
            if (TextUtils.isEmpty(liveTags.getCoverPic()) && currentUser != null) {
                liveTags.setCoverPic(currentUser.getAvatar());
            }
            view.showLiveTags(liveTags);
            // Restores the remembered room type, defaulting to radio. With showNoPermissionToast false, a
            // multi-talk type without permission silently falls back to radio.
            selectRoomType(SharedPreferencesHelper.getBoolean(SharedKey.IS_RADIO_TYPE, true), false);
        }, (code, msg, data) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void setLastTag(TagModel tag) {
        this.selectedTag = tag;
    }

    @Override
    public void showCoverChooser() {
        ListDialog.Builder builder = new ListDialog.Builder(view.getContext());
        // Item 0 opens the gallery and item 1 calls checkCameraPermission. Any other index is ignored.
        builder.setItems(R.array.voice_dialog_change_cover_items, (dialog, which) -> {
            switch (which) {
                case 0:
                    openGallery();
                    break;
                case 1:
                    view.checkCameraPermission();
                    break;
            }
        });
        builder.build().show();
    }

    @Override
    public void showTagChooser() {
        // Until loadRoomInfo succeeds there are no tags to offer, so nothing is shown.
        if (this.liveTags == null) {
            return;
        }
        // Needs the view's context to be a FragmentActivity; the fragment is added over
        // layout_container and put on the back stack so Back removes it.
        FragmentTransaction ft = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
        ChooseTagFragment fragment = ChooseTagFragment.newInstance(JsonUtils.toJson(liveTags.getHotTags()), JsonUtils.toJson(liveTags.getUserTags()));
        // The picked tag is shown at once and replaces selectedTag.
        fragment.setListener((tagName, tagId) -> {
            view.showSelectedTag(tagName);
            setLastTag(new TagModel(tagId, tagName));
        });
        ft.setCustomAnimations(R.anim.voice_activity_enter_bottom, 0);
        ft.add(R.id.layout_container, fragment, "ChooseTagFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Each check returns at the first failure. The specification load and the cover upload call
     * this method again with the same title, so each pass picks up where the last one stopped. For
     * example, on a first tap with no specification loaded, loadSpecification(true, title) runs.
     * Its callback finds both flags true and calls tryStartLive(title) again. That pass goes on to
     * the cover check.
     */
    @Override
    public void tryStartLive(String title) {
        if (this.specification == null) {
            loadSpecification(true, title);
            return;
        }
        // Shows the first dialog not yet accepted; accepting it does not retry, so the user taps
        // again.
        if (!this.specification.isStandard() || !this.specification.isGuide()) {
            showSpecificationOrGuide();
            return;
        }
        // A locally cropped cover takes priority and is uploaded first. Without one, liveTags must
        // carry a cover, which may be the avatar fallback.
        if (this.uploadResult == null) {
            if (!TextUtils.isEmpty(coverPath)) {
                uploadCover(title);
                return;
            } else if (this.liveTags == null || TextUtils.isEmpty(liveTags.getCoverPic())) {
                ToastUtils.showToast(R.string.voice_please_set_room_cover);
                return;
            }
        }
        // An empty title falls back to the room title supplied by liveTags.
        if (TextUtils.isEmpty(title) && this.liveTags != null) {
            title = this.liveTags.getRoomTitle();
        }
        if (TextUtils.isEmpty(title)) {
            // Loading is hidden here because a pass re-entered after an upload arrives with the
            // loading view still shown.
            view.showLoading(false, false);
            ToastUtils.showToast(R.string.voice_please_input_room_title);
            return;
        }
        if (selectedTag == null) {
            view.showLoading(false, false);
            ToastUtils.showToast(R.string.voice_please_set_live_lag);
            return;
        }
        // The Agora engine must be loaded before a room is created. When it is not, it is
        // downloaded first, unless YupaAppChecker reports the Yupa app, in which case startLive
        // runs directly.
        if (AgoraLoader.getInstance().isLoaded()) {
            startLive(title);
        } else {
            view.showLoading(true, true);
            if (!YupaAppChecker.isYupaApp()) {
                // The lambda needs an effectively final copy because title may have been
                // reassigned above.
                String finalTitle = title;
                AgoraLoader.getInstance().load(loaded -> {
                    if (loaded) {
                        startLive(finalTitle);
                    } else {
                        view.showLoading(false, false);
                        ToastUtils.showToast(R.string.voice_download_failed);
                    }
                });
            } else {
                startLive(title);
            }
        }
    }

    private void startLive(String roomName) {
        // roomType is set only by selectRoomType when permission exists.
        if (roomType == null) {
            view.showLoading(false, false);
            ToastUtils.showToast(R.string.voice_open_live_no_room_type);
            return;
        }
        // Without an upload, tryStartLive has already required liveTags with a non-empty cover, so
        // liveTags is non-null here.
        String cover = (uploadResult != null ? uploadResult.getFileUrl() : liveTags.getCoverPic());
        // Sends the tag id as a string, the room type code and the device id. On success, the
        // returned model gets the local room type, cover, name, tag and user before the live page
        // opens as broadcaster.
        view.showLoading(true, false);
        LiveRoomApi.createLive(String.valueOf(selectedTag.getId()), roomName, cover, roomType.code,
                ScreenUtils.getSystemDeviceId(), model -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showLoading(false, false);
                    if (model == null) {
                        return;
                    }
                    model.setRoomType(roomType);
                    model.setCoverUrl(cover);
                    model.setRoomName(roomName);
                    model.setTagName(selectedTag.getName());
                    model.setLiveUser(AccountManager.getCurrentUser());

                    LiveNavigator.enterLive(view.getContext(), model, LiveRole.CLIENT_ROLE_BROADCASTER);
                    view.closePage();
                    // Stored after entering the room so loadRoomInfo restores the same type next
                    // time.
                    SharedPreferencesHelper.put(SharedKey.IS_RADIO_TYPE, roomType == LiveConstants.RoomType.VOICE_TYPE_RADIO);
                }, (code, msg, data) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showLoading(false, false);
                    ToastUtils.showToast(msg);
                });
    }

    @Override
    public void close() {
        view.closePage();
    }

    /********************************
     * 相机 相册
     ******************************/
    private void openGallery() {
        // Launches a picker for any image from the view, which must be a Fragment; the result
        // arrives as request 102, and a failed launch is only logged.
        Intent innerIntent = new Intent();
        innerIntent.setType("image/*");
        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            ((Fragment)view).startActivityForResult(innerIntent, 102);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    /**
     * The camera writes to the fixed cameraImagePath, and request 100 then crops that same file.
     * On Android N or later with a target of N or later, a FileProvider content URI replaces the
     * file URI. The read and write grant flags let the camera app use that URI.
     */
    @Override
    public void takePhoto() {
        if (!isViewAttached()) {
            return;
        }
        if (StorageUtils.isExternalStorageAvailable()) {
            Uri imageUri = Uri.fromFile(new File(cameraImagePath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && view.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                //这里android:authorities的值需要在Manifest中设置
                imageUri = FileProvider.getUriForFile(view.getContext(), MTVoiceLive.getApplication().getPackageName() + ".voiceLive.provider", new File(cameraImagePath));
            }
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            intentFromCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            ((Fragment) view).startActivityForResult(intentFromCapture, 100);
        } else {
            ToastUtils.showToast(R.string.voice_photo_camera_error);
        }
    }

    @Override
    public void handlePickedImage() {
        // Prefers a real file path from UriUtils. Otherwise it falls back to the URI's path part,
        // which startCropImage rejects unless a file exists there.
        if (pendingIntent != null && isViewAttached()) {
            String realPath = UriUtils.getFilePath(view.getContext(), pendingIntent.getData());
            if (!TextUtils.isEmpty(realPath)) {
                startCropImage(realPath);
            } else {
                Uri uri = pendingIntent.getData();
                if (uri != null) {
                    System.gc();
                    startCropImage(uri.getPath());
                }
            }
        }
    }

    /**
     * Checks storage, a non-empty path and an existing file in that order; each failure shows a
     * toast and stops.
     */
    private void startCropImage(String path) {
        if (!StorageUtils.isExternalStorageAvailable()) {
            ToastUtils.showToast(R.string.voice_storage_card_load_image_failed);
            return;
        } else if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(R.string.voice_load_image_error);
            return;
        } else if (!new File(path).exists()) {
            ToastUtils.showToast(R.string.voice_load_image_error);
            return;
        }

        // The crop screen reads ori_path and writes to save_path; its result returns as request
        // 101.
        Intent intent = new Intent(view.getContext(), CropImageActivity.class);
        intent.putExtra("ori_path", path);
        intent.putExtra("save_path", generateCropSavePath());
        ((Fragment) view).startActivityForResult(intent, 101);
    }

    /**
     * The timestamp in the name gives each crop its own file.
     */
    private String generateCropSavePath() {
        return StoragePaths.getUriDir() + "voicelive-" + System.currentTimeMillis() + ".avatar";
    }

    /**
     * Any request code other than 100, 101 and 102 is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            // The capture intent returns no path, so the file written to cameraImagePath is
            // cropped.
            case 100:
                startCropImage(cameraImagePath);
                break;
            case 101:
                String savePath = data.getStringExtra("save_path");
                if (savePath != null) {
                    // A new cover clears an earlier uploadResult.
                    uploadResult = null;
                    coverPath = savePath;
                    view.showCover(savePath);
                } else {
                    ToastUtils.showToast(R.string.voice_load_image_format_error);
                }
                break;
            case 102:
                // Kept until handlePickedImage resolves it into a file path.
                pendingIntent = data;
                view.onCoverPicked();
                break;
        }
    }

    /**
     * Takes the first hostIns entry of the requested type. With permission, it becomes roomType
     * and is shown. A multi-talk entry without permission either shows a toast or retries as
     * radio. A radio entry without permission leaves roomType unchanged, so the radio retry never
     * recurses further.
     */
    @Override
    public void selectRoomType(boolean isRadio, boolean showNoPermissionToast) {
        if (liveTags == null) {
            return;
        }
        // A null or empty list, or no matching entry, leaves roomType and the view unchanged.
        List<RoomTypeModel> list = liveTags.getHostIns();
        if (list == null || list.isEmpty()) {
            return;
        }
        RoomTypeModel model = null;
        for (RoomTypeModel temp : list) {
            if (isRadio && temp.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_RADIO
                    || !isRadio && temp.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK) {
                model = temp;
                break;
            }
        }
        if (model == null) {
            return;
        }
        if (model.safeIsHavePermission()) {
            roomType = model.getRoomType();
            view.showRoomType(model.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_RADIO,
                    model.description, model.safeIsHavePermission());
        } else if (model.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK)  {
            if (showNoPermissionToast) {
                ToastUtils.showToast(R.string.voice_open_live_no_permission);
            } else {
                selectRoomType(true, false);
            }
        }
    }

    /**
     * Loading stays shown through the upload and the re-entered tryStartLive; here only the
     * failure callback hides it.
     */
    private void uploadCover(final String title) {
        view.showLoading(true, false);
        // On success the result is stored before the re-entry, so tryStartLive skips the upload
        // branch. The re-entry is posted to mainHandler, whose looper is the thread that built the
        // presenter. The local file is then deleted.
        PuffUploader.getInstance().upload(coverPath, result -> {
            if (!isViewAttached()) {
                return;
            }
            uploadResult = result;
            mainHandler.post(() -> tryStartLive(title));
            FileUtils.deleteFile(coverPath);
        }, () -> {

        }, progress -> {

        }, (code, msg) -> {
            if (!isViewAttached()) {
                return;
            }
            ToastUtils.showToast(msg);
            view.showLoading(false, false);
        });
    }


    /**
     * fromButton tells the page-load call, which only prompts dialogs, apart from a start tap,
     * which goes on into tryStartLive when both flags are true. Errors are ignored, so a failed
     * load leaves specification null and the next tap loads it again.
     */
    private void loadSpecification(boolean fromButton, final String title) {
        LiveRoomApi.getLiveSpecification(liveSpecificationModel -> {
            if (!isViewAttached() || liveSpecificationModel == null) {
                return;
            }
            this.specification = liveSpecificationModel;
            if (!fromButton) {
                if (!liveSpecificationModel.isStandard() || !liveSpecificationModel.isGuide()) {
                    showSpecificationOrGuide();
                }
            } else {
                if (liveSpecificationModel.isStandard() && liveSpecificationModel.isGuide()) {
                    tryStartLive(title);
                } else {
                    showSpecificationOrGuide();
                }
            }
            // Shown after every successful load, whichever path asked for it.
            if (liveSpecificationModel.getAdvertisement() != null) {
                view.showAdvertisement(liveSpecificationModel.getAdvertisement());
            }
        }, (code, msg, data) -> {

        });
    }

    /**
     * Shows at most one dialog: the standard first, and the guide only once the standard is
     * accepted. Missing dialog text means no dialog.
     */
    private void showSpecificationOrGuide() {
        if (!isViewAttached() || this.specification == null) {
            return;
        }
        if (!this.specification.isStandard()) {
            final LiveSpecificationModel.SpecificationInfoModel specificationInfo = this.specification.getSpecificationInfo();
            if (specificationInfo == null) {
                return;
            }
            showSpecificationDialog(specificationInfo);
        } else if (!this.specification.isGuide()) {
            final LiveSpecificationModel.GuideInfoModel guideInfo = this.specification.getGuideInfo();
            if (guideInfo == null) {
                return;
            }
            showGuideDialog(guideInfo);
        }
    }

    /**
     * Not cancelable, so OK is the only way to close it. OK marks the guide accepted locally,
     * opens the guide URL and reports the agreement, ignoring the server's reply.
     */
    private void showGuideDialog(final LiveSpecificationModel.GuideInfoModel guideInfo) {
        new HintDialog.Builder(view.getContext())
                .setTitle(guideInfo.getTitle())
                .setMessage(guideInfo.getDescribe())
                .setOkButton(R.string.voice_button_ok, positiveView -> {
                    specification.setGuide(true);
                    SchemeHandler.openUrl(view.getContext(), guideInfo.getUrl(), guideInfo.getTitle(), false);
                    LiveRoomApi.confirmAgreeHint(LiveConstants.OpenLiveAgreeHintType.GUIDE, data -> {

                    }, (code, msg, data) -> {

                    });
                })
                .setCancelable(false)
                .build().show();
    }

    /**
     * Accepting marks both standard and guide as done locally, so the guide dialog is skipped
     * later, and reports the agreement without checking the reply. Declining finishes the hosting
     * Activity.
     */
    private void showSpecificationDialog(final LiveSpecificationModel.SpecificationInfoModel specificationInfo) {
        LiveSpecificationDialog dialog = new LiveSpecificationDialog(view.getContext(), specificationInfo.getTitle(), specificationInfo.getDescribe());
        dialog.setButtonListeners(positiveView -> {
                    specification.setStandard(true);
                    specification.setGuide(true);
                    LiveRoomApi.confirmAgreeHint(LiveConstants.OpenLiveAgreeHintType.SPECIFICATION, data -> {

                    }, (code, msg, data) -> {

                    });
                }, negativeView -> {
                    ((Activity)view.getContext()).finish();
                }
        );
        dialog.show();
    }
}
