/*
 * Drives the profile-edit screen: it opens pickers and editors for the view, feeds their results
 * back into it, and on save uploads any newly cropped avatar before sending all fields to
 * UserApi.updateUserInfo. Avatar work goes through startActivityForResult on the view cast to a
 * Fragment, with request code 100 for camera, 102 for gallery and 101 for crop, all routed back
 * through onActivityResult. Region choice pushes country, province and city fragments onto the
 * activity back stack, holding partial picks in fields until setPlace stores the final Place. The
 * isInfoChanged flag decides whether saving or leaving has anything to do.
 */
package com.renvozo.voicelive.module.user.useredit.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.manager.StoragePaths;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.StorageUtils;
import com.renvozo.voicelive.common.utils.TimeUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.library.util.file.UriUtils;
import com.renvozo.voicelive.common.utils.location.Place;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.feature.upload.PuffUploader;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.CropImageActivity;
import com.renvozo.voicelive.module.user.useredit.contract.UserInfoEditContract;
import com.renvozo.voicelive.module.user.useredit.ui.SignatureFragment;
import com.renvozo.voicelive.module.user.useredit.ui.dialog.AbandonUpdateDialogFragment;
import com.renvozo.voicelive.module.user.useredit.ui.dialog.NicknameDialogFragment;
import com.renvozo.voicelive.module.user.useredit.ui.dialog.DatePickerDialog;
import com.renvozo.voicelive.module.user.useredit.ui.fragment.ChooseCityFragment;
import com.renvozo.voicelive.module.user.useredit.ui.fragment.ChooseCountryFragment;
import com.renvozo.voicelive.module.user.useredit.ui.fragment.ChooseProvinceFragment;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.io.File;
import java.util.Calendar;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditContract.UserInfoView> implements UserInfoEditContract.UserInfoPresenter{

    /**
     * Reset to false on each attachView and set true in this class only after a successful crop;
     * being public and static, it is one value shared by every instance and reachable from other
     * classes.
     */
    public static boolean isInfoChanged = false;
    private ListDialog mAvatarDialog;
    private ListDialog mGenderDialog;
    /**
     * The same fixed file receives every camera capture, so each new photo overwrites the previous
     * one before it is cropped.
     */
    private String cameraPhotoPath = StoragePaths.getUriDir() + "/cameraPhoto.avatar";
    /**
     * Holds the cropped avatar path returned by the crop screen; it stays null while the avatar is
     * unchanged, which makes saveUserInfo skip the upload.
     */
    private String newAvatarSavePath;
    /**
     * Keeps the gallery result Intent between onActivityResult and the later handlePickedImage
     * call.
     */
    private Intent mIntent = null;
    /**
     * Starts empty and is filled only by a successful upload, so a save without a new avatar sends
     * an empty avatar URL.
     */
    private String avatarUrl = "";
    public Place place = null;
    /**
     * Hold the country and then the province picked so far while the region chain is still open,
     * so the final Place can be built from all three levels.
     */
    private Place.Country country;
    private Place.Province province;

    @Override
    public void attachView(UserInfoEditContract.UserInfoView view) {
        super.attachView(view);
        // Each attach starts with no pending changes.
        isInfoChanged = false;
    }

    @Override
    public void detachView() {
        // Both list dialogs are dismissed before the view detaches so neither remains on screen
        // afterwards.
        if (mAvatarDialog != null && mAvatarDialog.isShowing()) {
            mAvatarDialog.dismiss();
        }

        if (mGenderDialog != null && mGenderDialog.isShowing()) {
            mGenderDialog.dismiss();
        }
        super.detachView();
    }

    /**
     * 显示头像选择器
     */
    @Override
    public void showAvatarChooser() {
        // Any avatar dialog already showing is replaced rather than stacked.
        if (mAvatarDialog != null && mAvatarDialog.isShowing()) {
            mAvatarDialog.dismiss();
        }

        mAvatarDialog = new ListDialog.Builder(view.getContext())
                .setItems(R.array.voice_choose_avatar_array,
                        (dialog, which) -> {
                    // The item index follows the order of the avatar array resource: 0 opens the
                    // gallery, 1 goes through the view's camera permission check instead of
                    // calling takePhoto directly.
                    switch (which) {
                        case 0: // 从相册上传
                            openGallery();
                            break;
                        case 1: // 拍摄照片
                            if (!isViewAttached()) {
                                return;
                            }
                            view.checkCameraPermission();
                            break;
                    }
                })
                .build();

        mAvatarDialog.show();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result returns with code 102; a failure to start the activity, such as no app
        // handling ACTION_GET_CONTENT, is logged and nothing else happens.
        try {
            ((Fragment) view).startActivityForResult(intent, 102);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    /**
     * 拍照
     */
    @Override
    public void takePhoto() {
        if (!isViewAttached()) {
            return;
        }
        // The capture is written into app storage, so without external storage the user only gets
        // a toast.
        if (StorageUtils.isExternalStorageAvailable()) {
            Uri captureUri;
            // A plain file Uri is used only when the device or the app's target SDK is below
            // Android N; otherwise the Uri comes from FileProvider, whose authority (package name
            // plus ".voiceLive.provider") must match the provider declared for the app.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    view.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N)) {
                //处于7.0以下
                captureUri = Uri.fromFile(new File(cameraPhotoPath));
            } else {
                //处于7.0以上
                captureUri = FileProvider.getUriForFile(view.getContext(),
                        MTVoiceLive.getApplication().getPackageName() + ".voiceLive.provider",
                        new File(cameraPhotoPath));
            }

            Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The grant flags let the camera app write to, and read from, the content Uri passed
            // in EXTRA_OUTPUT; the photo lands at cameraPhotoPath and the result arrives with code
            // 100.
            iCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            iCamera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);

            ((Fragment) view).startActivityForResult(iCamera, 100);
        } else {
            ToastUtils.showToast(R.string.voice_photo_camera_error);
        }
    }

    /**
     * 将选中的头像拿去裁剪
     */
    @Override
    public void handlePickedImage() {
        // Works only after a gallery result has been stored and while the view is attached.
        if (mIntent != null && isViewAttached()) {
            // The content Uri is first resolved to a real file path; if that fails, the Uri's own
            // path is tried as a fallback.
            String path = UriUtils.getFilePath(view.getContext(), mIntent.getData());
            if (!TextUtils.isEmpty(path)) {
                startCrop(path);
                return;
            } else {
                Uri uri = mIntent.getData();
                if (uri != null) {
                    System.gc();
                    startCrop(uri.getPath());
                }
            }
        }

    }

    private void startCrop(String path) {
        // Each failed check shows a toast and stops, so the crop screen opens only for an existing
        // file while storage is available.
        if (!StorageUtils.isExternalStorageAvailable()) {
            ToastUtils.showToast(R.string.voice_storage_card_load_image_failed);
            return;
        }

        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(R.string.voice_load_image_error);
            return;
        }

        File imageFile = new File(path);
        if (!imageFile.exists()) {
            ToastUtils.showToast(R.string.voice_load_image_error);
            return;
        }
        Intent intent = new Intent(view.getContext(), CropImageActivity.class);
        intent.putExtra("ori_path", path);
        // A new output file name is made for every crop; the crop screen sends the path back under
        // "save_path" with request code 101.
        intent.putExtra("save_path", newAvatarSavePath());
        ((Fragment) view).startActivityForResult(intent, 101);
    }

    private String newAvatarSavePath() {
        // Appending the current time in milliseconds gives each crop its own file name.
        return StoragePaths.getUriDir() + "voicelive-" + System.currentTimeMillis() + ".avatar";
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Codes not listed here are ignored.
        switch (requestCode) {
            // 拍照返回
            case 100:
                // The camera result carries no needed data because the photo was written to
                // cameraPhotoPath, so that file goes straight to cropping.
                startCrop(cameraPhotoPath);
                break;
                // 裁剪返回
            case 101:
                // A missing "save_path" extra means the crop produced nothing usable: the avatar
                // stays unchanged and the user gets a format-error toast.
                newAvatarSavePath = data.getStringExtra("save_path");
                if (newAvatarSavePath != null) {
                    view.showAvatar(newAvatarSavePath);
                    isInfoChanged = true;
                } else {
                    ToastUtils.showToast(R.string.voice_load_image_format_error);
                }
                break;
                 // 相册选图返回
            case 102:
                // The gallery Intent is only stored here; cropping starts when the view later
                // calls handlePickedImage.
                mIntent = data;
                view.onAvatarPicked();
                break;
        }
    }

    /**
     * 上传头像并保存个人信息
     */
    @Override
    public void saveUserInfo() {
        //判断网络是否可获取
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_error_network);
            return;
        }

        //资料未改变
        if(!isInfoChanged){
            view.closePage();
            return;
        }

        // Loading is shown and save is disabled here; every branch below turns the button back on,
        // except a successful save or the "info checking" response, both of which close the page.
        view.showLoading();

        view.setSaveEnabled(false);
        //直接提交信息【头像不变】
        if (newAvatarSavePath == null) {
            submitUserInfo();
        } else {
            //上传头像
            PuffUploader.getInstance().upload(newAvatarSavePath, model -> {
                // Upload callbacks can arrive after the view detaches, so each one checks first;
                // the start and progress callbacks are left empty.
                if (!isViewAttached()) {
                    return;
                }
                // The uploaded file's URL replaces the empty default and is then sent with the
                // other fields.
                avatarUrl = model.getFileUrl();
                submitUserInfo();
            }, () -> {
            }, progress -> {
            }, (code, msg) -> {
                // On an upload failure nothing is submitted: the button is turned back on and the
                // uploader's message is shown.
                if (!isViewAttached()) {
                    return;
                }
                view.hideLoading();
                view.setSaveEnabled(true);
                ToastUtils.showToast(msg);
            });
        }
    }

    /**
     * Builds space-separated text that stops at the first missing level, e.g. a country with a
     * province but no city shows "country province"; with no country the text is empty.
     */
    private void showRegionText(Place place) {
        StringBuilder counties = new StringBuilder();
        if (place.country != null) {
            counties.append(place.country.name);
            if (place.province != null) {
                counties.append(" ");
                counties.append(place.province.name);
                if (place.city != null) {
                    counties.append(" ");
                    counties.append(place.city.name);
                }
            }
        }
        view.showLocation(counties.toString());
    }

    @Override
    public void showNicknameDialog(String nickName) {
        NicknameDialogFragment dialogFragment = NicknameDialogFragment.newInstance(nickName);
        // A confirmed name only updates the shown nickname; it is read back from the view when
        // saving.
        dialogFragment.setListener(newName -> view.showNickname(newName));
        // This uses the framework FragmentManager of the activity, not the support one, so the
        // view's context must be a FragmentActivity.
        dialogFragment.show(((FragmentActivity)view.getContext()).getFragmentManager(),"NicknameDialogFragment");
    }

    @Override
    public void showGenderChooser() {
        // Unlike the avatar dialog, a gender dialog that is already showing is kept and no second
        // one is built.
        if (mGenderDialog != null && mGenderDialog.isShowing()) {
            return;
        }

        mGenderDialog = new ListDialog.Builder(view.getContext())
                .setItems(R.array.voice_choose_sex_array,
                        (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // The view receives the gender code; when saving, submitUserInfo maps
                            // the view's text back to a code.
                            view.showGender(VoiceConstants.GenderType.MALE.code);
                            break;
                        case 1:
                            view.showGender(VoiceConstants.GenderType.FEMALE.code);
                            break;
                        default:
                            break;
                    }
                })
                .build();

        mGenderDialog.show();
    }

    @Override
    public void showBirthdayPicker(String c_date) {
        // Today's date is the default selection, and the same Calendar is reused later as the
        // upper bound.
        Calendar calendar = Calendar.getInstance();
        int year, month, day;

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        if (c_date != null) {
            try {
                // Expects year in characters 0 to 3, month in 5 to 6 and day from 8 on; a month
                // field of "05" gives index 4 because Calendar months start at 0.
                if (!c_date.equalsIgnoreCase("")) {
                    year = Integer.parseInt(c_date.substring(0, 4));
                    month = Integer.parseInt(c_date.substring(5, 7)) - 1;
                    day = Integer.parseInt(c_date.substring(8));
                }
            } catch (Exception e) {
                // The day is parsed last, so after any failure it still holds today's value;
                // resetting year and month makes the whole fallback today.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
            }
        }

        // The chosen date is checked against the Calendar captured when the picker opened, not
        // against the time of selection.
        DatePickerDialog.show(view.getContext(), year, month, day,
                (year1, monthOfYear, dayOfMonth) -> validateBirthday(calendar, year1, monthOfYear, dayOfMonth));
    }

    private void validateBirthday(Calendar calendar, int year, int monthOfYear, int dayOfMonth) {
        // The picked date and today are both built as year, "-", then TimeUtils.joinPadded of the
        // one-based month and the day.
        String str = year + "-" + TimeUtils.joinPadded(monthOfYear + 1, dayOfMonth, "-");
        String today = calendar.get(Calendar.YEAR) + "-" + TimeUtils.joinPadded(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), "-");

        // The two strings are compared as text, which orders them as dates only when every field
        // has the same width; a date after today is rejected with a toast and the shown birthday
        // is left alone.
        if (str.compareTo(today) > 0) {
            ToastUtils.showToast(view.getContext().getResources().getString(R.string.voice_set_right_date));
        } else {
            view.showBirthday(str);
        }
    }

    private void submitUserInfo() {
        final String avatarUrl = this.avatarUrl;
        final String nickName = this.view.getNickname();
        // The view shows the gender as its label; the request takes the gender's code.
        String gender = "";
        // A gender text that matches neither label leaves the gender empty in the request.
        if (this.view.getContext().getString(R.string.voice_user_info_your_sex_value).equals(this.view.getGender())) {
            gender = VoiceConstants.GenderType.MALE.code;
        } else if (this.view.getContext().getString(R.string.voice_sex_girl).equals(this.view.getGender())) {
            gender = VoiceConstants.GenderType.FEMALE.code;
        }
        // Dots in the shown birthday become dashes, and the "please choose" placeholder is sent as
        // an empty birthday.
        String birthday = this.view.getBirthday().replace(".", "-");
        String str1 = this.view.getContext().getResources().getString(R.string.voice_please_choose);
        if (str1.equals(birthday)) {
            birthday = "";
        }

        String countryId = "";
        String provinceId = "";
        String cityId = "";
        // Each missing region level is sent as an empty id; the ids are turned into text by
        // appending "".
        if (this.place != null) {
            if(this.place.country != null){
                countryId = this.place.country.id + "";
            }
            if (this.place.province != null) {
                provinceId = this.place.province.id + "";
            }
            if (this.place.city != null) {
                cityId = this.place.city.id + "";
            }
        }

        // The signature is read from the view at the moment of sending, like the nickname.
        UserApi.updateUserInfo(avatarUrl, nickName, gender, birthday, this.view.getSignature(), countryId, provinceId, cityId,
                model -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.hideLoading();
                    view.setSaveEnabled(true);
                    ToastUtils.showToast(view.getContext().getResources().getString(R.string.voice_save_success));
                    view.closePage();
                }, (errorCode, errorMessage, model) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // The USER_INFO_IS_CHECKING error code is handled like a success: the page
                    // closes with a "saved, under review" toast. Any other error keeps the page
                    // open and shows the server message.
                    if (errorCode != null && "USER_INFO_IS_CHECKING".equals(errorCode.toString())) {
                        view.hideLoading();
                        view.setSaveEnabled(true);
                        ToastUtils.showToast(view.getContext().getResources().getString(R.string.voice_update_success_and_info_is_checking));
                        view.closePage();
                    } else {
                        view.hideLoading();
                        view.setSaveEnabled(true);
                        ToastUtils.showToast(errorMessage);
                    }
                });


    }

    @Override
    public void showSignatureEditor(String signature) {
        Bundle bundle = new Bundle();
        // The current signature goes to SignatureFragment under the "signature" argument key.
        bundle.putString("signature", signature);

        SignatureFragment signatureFragment = SignatureFragment.newInstance();
        signatureFragment.setArguments(bundle);
        // The editor is popped off the back stack first, whatever it returns; a null or empty
        // result leaves the shown signature unchanged.
        signatureFragment.setCallback(s -> {
            ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
            if (s != null) {
                if(!"".equals(s))
                    view.showSignature(s);
            }
        });

        FragmentTransaction ft = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.voice_fragment_from_right_to_left, 0);
        // The editor is added over the screen inside framelayout_container, with a back stack
        // entry so that Back removes it.
        ft.add(R.id.framelayout_container, signatureFragment, "SignatureFragment");
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets this commit run even after the activity has saved its
        // state, without throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showCountryChooser() {
        FragmentTransaction localFragmentTransaction = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
        ChooseCountryFragment chooseCountryFragment = ChooseCountryFragment.newInstance();
        // The chosen country drives the next step through onCountrySelected.
        chooseCountryFragment.setListener(country1 -> onCountrySelected(country1));
        localFragmentTransaction.setCustomAnimations(R.anim.voice_fragment_from_right_to_left, 0);
        localFragmentTransaction.add(R.id.framelayout_container, chooseCountryFragment, "ChooseCountryFragment");
        localFragmentTransaction.addToBackStack("ChooseCountryFragment");
        localFragmentTransaction.commitAllowingStateLoss();
    }

    private void onCountrySelected(Place.Country country) {
        if (country != null) {
            this.country = country;
            // A country with provinces opens the province list; a country without them ends the
            // chain with a country-only Place.
            if (country.provinceArrayList.size() > 0) {
                FragmentTransaction localFragmentTransaction = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                ChooseProvinceFragment localChooseProvinceFragment = ChooseProvinceFragment.newInstance(country);
                localChooseProvinceFragment.setListener(province1 -> onProvinceSelected(province1));
                localFragmentTransaction.setCustomAnimations(R.anim.voice_fragment_from_right_to_left, 0);
                localFragmentTransaction.add(R.id.framelayout_container, localChooseProvinceFragment, "ChooseProvinceFragment");
                localFragmentTransaction.addToBackStack("ChooseProvinceFragment");
                localFragmentTransaction.commitAllowingStateLoss();
            } else {
                setPlace(new Place(this.country, null, null));
            }
        }

    }

    private void onProvinceSelected(Place.Province province) {
        if (province != null) {
            this.province = province;
            // A province with cities opens the city list; otherwise the Place ends at the
            // province.
            if (province.cityArrayList.size() > 0) {
                FragmentTransaction localFragmentTransaction = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                ChooseCityFragment localChooseCityFragment = ChooseCityFragment.newInstance(province);
                localChooseCityFragment.setListener(city -> onCitySelected(city));
                localFragmentTransaction.setCustomAnimations(R.anim.voice_fragment_from_right_to_left, 0);
                localFragmentTransaction.add(R.id.framelayout_container, localChooseCityFragment, "ChooseCityFragment");
                localFragmentTransaction.addToBackStack("ChooseCityFragment");
                localFragmentTransaction.commitAllowingStateLoss();
            } else {
                setPlace(new Place(this.country, this.province, null));
            }
        }
    }

    private void onCitySelected(Place.City city) {
        if (city != null) {
            // Combines the city with the country and province kept from the earlier steps.
            setPlace(new Place(this.country, this.province, city));
        }
    }

    /**
     * Shows the region text, stores the Place for submitUserInfo, then pops one back stack entry
     * for each entry counted at the start, which closes the chooser fragments along with any other
     * entry on that stack.
     */
    public void setPlace(Place localPlace) {
        showRegionText(localPlace);
        this.place = localPlace;
        for(int i = ((FragmentActivity) view.getContext()).getSupportFragmentManager().getBackStackEntryCount(); i > 0; i--) {
             ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onExitRequested() {
        // With no recorded change the page closes at once; otherwise the abandon-changes dialog is
        // shown and closing is left to it.
        if(!isInfoChanged){
            view.closePage();
        }else {
            if(isViewAttached()){
                AbandonUpdateDialogFragment dialogFragment = AbandonUpdateDialogFragment.newInstance();
                dialogFragment.show(((FragmentActivity) view.getContext()).getFragmentManager(),"AbandonUpdateDialogFragment");
            }
        }
    }
}
