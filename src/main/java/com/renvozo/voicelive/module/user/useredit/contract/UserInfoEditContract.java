/*
 * Declares the MVP pair for the profile-edit screen. The view reads and shows each profile field,
 * toggles the save button and the loading state, and runs the camera permission check. The
 * presenter opens the pickers and editors, handles activity results, and saves or abandons the
 * edit. The presenter pushes values into the view through the show methods and reads them back
 * through the get methods when it saves.
 */
package com.renvozo.voicelive.module.user.useredit.contract;

import android.content.Intent;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 *  编辑资料契约
 */
public class UserInfoEditContract {

    /**
     * 编辑资料View接口
     */
    public interface UserInfoView extends MvpView<UserInfoPresenter> {
        String getNickname();//获取昵称

        void showAvatar(String avatar);//显示头像

        void showNickname(String nickName);//显示昵称

        void showLocation(String location);//显示地址

        void showGender(String gender);//显示性别

        void showBirthday(String birthday);//显示生日

        void showSignature(String sign);//显示签名

        String getGender();//获取性别

        String getBirthday();//获取生日时间

        String getSignature();//获取签名

        void checkCameraPermission();//检查相机权限

        /**
         * Called once a gallery result has been stored, so the view can decide when the presenter
         * should process the picked image.
         */
        void onAvatarPicked();//从相册选取头像后回调

        void setSaveEnabled(boolean enabled);

        void showLoading();

        void hideLoading();
    }

    /**
     * 编辑资料Presenter接口
     */
    public interface UserInfoPresenter extends MvpPresenter {

        void showAvatarChooser();//展示头像选择器

        void takePhoto();//拍照

        void handlePickedImage();//处理选中的图片

        /**
         * Receives the request code and the result Intent without a result code, so the
         * implementation decides by request code alone.
         */
        void onActivityResult(int requestCode, Intent data);

        void saveUserInfo();//保存个人信息

        void showNicknameDialog(String nickName);//展示昵称Dialog

        void showGenderChooser();//获取性别

        void showBirthdayPicker(String c_date);//获取生日

        void showSignatureEditor(String signature);//显示签名编辑器

        void showCountryChooser();//显示国家选择器

        void onExitRequested();//退出请求
    }

}
