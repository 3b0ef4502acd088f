/*
 * Shows the current account's profile for editing and relays each row tap to the presenter, which
 * reports back through the show methods. Those methods replace the row text and, via
 * markTextChanged, set UserInfoEditPresenter.isInfoChanged. The getters read the rows back, so the
 * displayed text serves as the current edited value. Avatar changes need runtime permissions:
 * request code 3 (camera and storage) leads to takePhoto, and code 4 (storage) leads to
 * handlePickedImage. OK activity results are forwarded to the presenter, and a lazily created
 * loading dialog makes Save clickable again whenever it closes.
 */
package com.renvozo.voicelive.module.user.useredit.ui;

import android.Manifest;
import com.renvozo.voicelive.common.manager.YupaAppChecker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.mtpermission.MTPermission;
import com.renvozo.mtpermission.listener.PermissionDined;
import com.renvozo.mtpermission.listener.PermissionGranded;
import com.renvozo.mtpermission.listener.PermissionNoShowRationable;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.LoadingDialog;
import com.renvozo.voicelive.module.user.useredit.contract.UserInfoEditContract;
import com.renvozo.voicelive.module.user.useredit.presenter.UserInfoEditPresenter;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

public class UserInfoEditFragment extends MvpBaseFragment<UserInfoEditPresenter, UserInfoEditContract.UserInfoPresenter> implements UserInfoEditContract.UserInfoView {
    @BindView(R.id.imageview_hidden)
    ImageView imageViewHidden;
    @BindView(R.id.imageview_set_header)
    ImageView imageViewSetHeader;
    @BindView(R.id.imageview_avtar)
    ImageView imageViewUserAvatar;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.layout_user_avatar)
    LinearLayout linearLayoutUserAvatar;
    @BindView(R.id.layout_user_birthday)
    LinearLayout linearLayoutUserBirthday;
    @BindView(R.id.layout_user_location)
    LinearLayout linearLayoutUserLocation;
    @BindView(R.id.layout_user_nickname)
    LinearLayout linearLayoutUserNickname;
    @BindView(R.id.layout_user_signature)
    LinearLayout linearLayoutUserSignature;
    @BindView(R.id.layout_user_sex)
    LinearLayout linearLayouttUserSex;
    @BindView(R.id.relativelayout_save)
    RelativeLayout relativeLayoutSave;
    @BindView(R.id.text_app_tip)
    TextView textAPPTips;
    @BindView(R.id.text_sdk_tip)
    TextView textSDKTips;
    @BindView(R.id.textview_cancel)
    TextView textViewCancel;
    @BindView(R.id.textview_user_birthday)
    TextView textViewUserBirthday;
    @BindView(R.id.textview_user_location)
    TextView textViewUserLocation;
    @BindView(R.id.textview_user_nickname)
    TextView textViewUserNickname;
    @BindView(R.id.textview_user_sex)
    TextView textViewUserSex;
    @BindView(R.id.textview_user_signature)
    TextView textViewUserSignature;
    @BindView(R.id.view_app_space)
    View viewAPPSpace;
    @BindView(R.id.view_sdk_space)
    View viewSDKSpace;

    /**
     * Created on the first showLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    private Unbinder unbinder;

    /**
     * Root view cached across view recreation; see onCreateView.
     */
    private View rootView;

    public static UserInfoEditFragment newInstance() {
        return new UserInfoEditFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // On reuse, the cached root is detached from its old parent and bound again, because
        // onDestroyView unbinds the fields.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
            this.unbinder = ButterKnife.bind(this, this.rootView);
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.voice_fragment_user_info_edit, container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        applyStatusBarPadding(layoutContent);

        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after every onCreateView, including the cached-root case, so each time the rows are
        // refilled from AccountManager's current user and the click listeners are set again.
        showUserInfo(AccountManager.getCurrentUser());

        setListeners();
    }

    private void setListeners() {
        textViewCancel.setOnClickListener((view) -> {
            presenter.onExitRequested();
        });

        relativeLayoutSave.setOnClickListener((view) -> {
            presenter.saveUserInfo();
        });

        linearLayoutUserAvatar.setOnClickListener((view) -> {
            presenter.showAvatarChooser();
        });

        linearLayoutUserNickname.setOnClickListener((view) -> {
            // The nickname, birthday and signature editors start from the text currently shown in
            // their rows.
            presenter.showNicknameDialog(getNickname());
        });

        linearLayoutUserLocation.setOnClickListener((view) -> {
            presenter.showCountryChooser();
        });

        linearLayouttUserSex.setOnClickListener((view) -> {
            presenter.showGenderChooser();
        });

        linearLayoutUserBirthday.setOnClickListener((view) -> {
            presenter.showBirthdayPicker(getBirthday());
        });

        linearLayoutUserSignature.setOnClickListener((view) -> {
            presenter.showSignatureEditor(getSignature());
        });

        registerKeyListener();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Only clickability changes; the button's appearance stays as it is.
        relativeLayoutSave.setClickable(enabled);
    }

    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public void showUserInfo(UserModel userModel) {
        // The layout depends on YupaAppChecker.isYupaApp(). When it is true, the app tip is shown,
        // and Cancel uses the voice_app_edit_skip text if the Intent's is_from_register extra is
        // true. Otherwise the SDK tip is shown and Cancel always uses voice_button_no.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            if (YupaAppChecker.isYupaApp()) {
                viewSDKSpace.setVisibility(View.GONE);
                textSDKTips.setVisibility(View.GONE);
                viewAPPSpace.setVisibility(View.VISIBLE);
                textAPPTips.setVisibility(View.VISIBLE);

                if (intent.getBooleanExtra("is_from_register", false)) {
                    textViewCancel.setText(getString(R.string.voice_app_edit_skip));
                } else {
                    textViewCancel.setText(getString(R.string.voice_button_no));
                }
            } else {
                viewSDKSpace.setVisibility(View.VISIBLE);
                textSDKTips.setVisibility(View.VISIBLE);
                viewAPPSpace.setVisibility(View.GONE);
                textAPPTips.setVisibility(View.GONE);

                textViewCancel.setText(getString(R.string.voice_button_no));
            }
        }

        if (userModel != null) {
            if (userModel.getAvatar() != null && !"".equals(userModel.getAvatar())) {
                // A null or empty avatar leaves the image view as the layout set it.
                GlideImageLoader.loadCircleImage(getHostActivity(), imageViewUserAvatar, userModel.getAvatar());
            }

            // In the app, a non-empty "avatar" extra is loaded into the same view after the
            // account avatar, so it replaces it.
            if (YupaAppChecker.isYupaApp()) {
                String previewAvatar = intent.getStringExtra("avatar");
                if (!TextUtils.isEmpty(previewAvatar)) {
                    GlideImageLoader.loadCircleImage(getHostActivity(), imageViewUserAvatar, previewAvatar);
                }
            }

            if (userModel.getScreenName() != null && !"".equals(userModel.getScreenName())) {
                textViewUserNickname.setText(userModel.getScreenName());
            }

            // Gender codes other than the male and female codes leave the row's text unchanged.
            if (VoiceConstants.GenderType.MALE.code.equals(userModel.getGender())) {
                textViewUserSex.setText(R.string.voice_user_info_your_sex_value);
            } else if (VoiceConstants.GenderType.FEMALE.code.equals(userModel.getGender())) {
                textViewUserSex.setText(R.string.voice_sex_girl);
            }

            // Empty strings and the literal "null" count as absent. Province and city are appended
            // with a space only when present, so country "A", province "null" and city "C" show "A
            // C". Without a country the row is left untouched, whatever province and city hold.
            if (userModel.getCountryName() != null && !"null".equals(userModel.getCountryName()) && !"".equals(userModel.getCountryName())) {
                textViewUserLocation.setVisibility(View.VISIBLE);
                textViewUserLocation.setText(userModel.getCountryName()
                        + (TextUtils.isEmpty(userModel.getProvinceName()) || "null".equals(userModel.getProvinceName()) ? "" : " " + userModel.getProvinceName())
                        + (TextUtils.isEmpty(userModel.getCityName()) || "null".equals(userModel.getCityName()) ? "" : " " + userModel.getCityName()));
            }

            if (userModel.getBirthday() != null && !"null".equals(userModel.getBirthday()) && !"".equals(userModel.getBirthday())) {
                // Every '-' becomes '.', so "a-b-c" is shown as "a.b.c".
                textViewUserBirthday.setText(userModel.getBirthday().replace("-", "."));
            }

            if (userModel.getDescription() != null && !"null".equals(userModel.getDescription()) && !"".equals(userModel.getDescription())) {
                textViewUserSignature.setText(userModel.getDescription().trim());
                // getLineCount is read in a posted runnable so that the text has been laid out.
                // More than one line aligns left; a single line aligns right.
                textViewUserSignature.post(() -> {
                    if (textViewUserSignature.getLineCount() > 1) {
                        textViewUserSignature.setGravity(Gravity.LEFT | Gravity.CENTER);
                    } else {
                        textViewUserSignature.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView, which binds them again on the next view
        // creation.
        this.unbinder.unbind();
    }

    @Override
    public void onAvatarPicked() {
        // The outcome arrives through onRequestPermissionsResult and is routed by request code 4
        // to albumGranted, albumDined or albumNoShow.
        MTPermission.bind(this).requestCode(4 /*write*/)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    @Override
    public void checkCameraPermission() {
        // Camera and storage are requested together under code 3; the camera methods below receive
        // the outcome.
        MTPermission.bind(this).requestCode(3 /*camera*/)
                .permissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to MTPermission together with this fragment, so it can reach the
        // handlers annotated with the matching request code.
        MTPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, null, new Object[]{this});
    }

    @PermissionGranded(3 /*camera*/)
    public void cameraGranted() {
        presenter.takePhoto();
    }

    @PermissionDined(3 /*camera*/)
    public void cameraDined(String[] permission) {
        // Both the denied and the no-rationale outcomes show the same toast, and takePhoto is not
        // called.
        ToastUtils.showToast("开启相机权限后，才能正常发起直播哦~");
    }

    @PermissionNoShowRationable(3 /*camera*/)
    public void cameraNoShow(String[] permission) {
        ToastUtils.showToast("开启相机权限后，才能正常发起直播哦~");
    }

    @PermissionGranded(4 /*write*/)
    public void albumGranted() {
        presenter.handlePickedImage();
    }

    @PermissionDined(4 /*write*/)
    public void albumDined(String[] permission) {
        ToastUtils.showToast("开启存储权限后，直播才能正常使用哦~");
    }

    @PermissionNoShowRationable(4 /*write*/)
    public void albumNoShow(String[] permission) {
        ToastUtils.showToast("开启存储权限后，直播才能正常使用哦~");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results, such as backing out of the camera or the picker, never
        // reach the presenter.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        presenter.onActivityResult(requestCode, data);
    }

    @Override
    public void showAvatar(String avatar) {
        if (avatar != null && !"".equals(avatar)) {
            GlideImageLoader.loadCircleImage(getHostActivity(), imageViewUserAvatar, avatar);
        }
    }

    @Override
    public String getNickname() {
        return textViewUserNickname.getText().toString();
    }

    @Override
    public void showNickname(String name) {
        // Marked before setText, because markTextChanged compares against the text that is still
        // shown.
        markTextChanged(textViewUserNickname, name);
        textViewUserNickname.setText(name);
    }

    @Override
    public void showGender(String gender) {
        // The presenter's code is turned into the displayed label first, so the change check
        // compares labels; any other value is shown as given.
        if (VoiceConstants.GenderType.MALE.code.equals(gender)) {
            gender = getString(R.string.voice_user_info_your_sex_value);
        } else if (VoiceConstants.GenderType.FEMALE.code.equals(gender)) {
            gender = getString(R.string.voice_sex_girl);
        }
        markTextChanged(textViewUserSex, gender);
        textViewUserSex.setText(gender);
    }

    @Override
    public String getGender() {
        return textViewUserSex.getText().toString();
    }

    @Override
    public void showBirthday(String birthday) {
        // Uses the same '-' to '.' conversion as showUserInfo, applied before the comparison so an
        // unchanged birthday is not flagged.
        birthday = birthday.replace("-", ".");
        markTextChanged(textViewUserBirthday, birthday);
        textViewUserBirthday.setText(birthday);
    }

    /**
     * Sets the static UserInfoEditPresenter.isInfoChanged when the shown text, trimmed, differs
     * from the new value; it never clears the flag. Only the old text is trimmed, so a new value
     * with surrounding spaces always counts as a change.
     */
    public void markTextChanged(TextView textView, String textViewChange) {
        if (!textView.getText().toString().trim().equals(textViewChange)) {
            UserInfoEditPresenter.isInfoChanged = true;
        }
    }

    @Override
    public String getBirthday() {
        return textViewUserBirthday.getText().toString();
    }

    @Override
    public String getSignature() {
        return textViewUserSignature.getText().toString();
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void showSignature(String desc) {
        markTextChanged(textViewUserSignature, desc);
        textViewUserSignature.setText(desc);
        // Same line-count alignment as in showUserInfo, since the new text may wrap differently.
        textViewUserSignature.post(() -> {
            if (textViewUserSignature.getLineCount() > 1) {
                textViewUserSignature.setGravity(Gravity.LEFT | Gravity.CENTER);
            } else {
                textViewUserSignature.setGravity(Gravity.RIGHT | Gravity.CENTER);
            }
        });
    }

    @Override
    public void showLocation(String location) {
        markTextChanged(textViewUserLocation, location);
        textViewUserLocation.setText(location);

    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the view is inactive or detached, leaving back handling to the
        // caller.
        if (!isViewActive() || getActivity() == null) {
            return false;
        }

        // With nothing on the back stack, the presenter decides about leaving; otherwise the top
        // entry is popped. Both cases return true.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            presenter.onExitRequested();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }

        return true;
    }

    @Override
    public void showLoading() {
        // Returns early when the view is inactive or the dialog is already showing, so repeated
        // calls don't stack dialogs.
        if (!isViewActive() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getHostActivity());
            // Registered once, at creation. Every dismissal, including one from hideLoading, makes
            // Save clickable again if the view is still active.
            loadingDialog.setOnDismissListener(dialog -> {
                if (isViewActive()) {
                    setSaveEnabled(true);
                }
            });
        }

        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only when the view is active and the dialog is showing.
        if (isViewActive() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
