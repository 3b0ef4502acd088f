/*
 * Screen where the user prepares a live room: title, cover, tag, room type and an optional
 * advertisement link. As the view of an MVP pair, it forwards taps to the presenter, which calls
 * back into the show methods to fill the views. The camera, album and start actions go through
 * MTPermission with request codes 3, 4 and 5. Results reach the methods annotated with the same
 * code: a grant calls the presenter, and a denial shows a toast. Activity results with RESULT_OK
 * are passed to the presenter.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.common.utils.AudioUtils;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.utils.ViewUtils;
import com.renvozo.voicelive.common.view.loading.LoadingDialog;
import com.renvozo.voicelive.module.live.openlive.livetags.model.LiveTagsModel;
import com.renvozo.voicelive.module.live.openlive.prepare.contract.PrepareContract;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveSpecificationModel;
import com.renvozo.voicelive.module.live.openlive.prepare.presenter.OpenLivePresenter;
import com.renvozo.voicelive.sdk.MTVoiceLive;

/**
 * 准备开播界面
 */

public class OpenLiveFragment extends MvpBaseFragment<OpenLivePresenter, PrepareContract.PreparePresenter>
        implements PrepareContract.PrepareView {

    /**
     * Kept across view recreations, so the entered title and the shown tag and cover stay in the
     * reused views.
     */
    private View rootView;

    @BindView(R.id.layout_content_root)
    FrameLayout layoutContentRoot;

    @BindView(R.id.image_add_tag)
    ImageView imageAddTag;

    @BindView(R.id.image_cover)
    ImageView imageCover;

    @BindView(R.id.edit_live_title)
    EditText editLiveTitle;

    @BindView(R.id.text_add_tag)
    TextView textAddTag;

    @BindView(R.id.text_advertise)
    TextView textAdvertise;

    @BindView(R.id.textView_count_hint)
    TextView textViewCountHint;

    @BindView(R.id.voice_open_live_type_introduction)
    TextView voiceOpenLiveTypeIntroduction;

    @BindView(R.id.voice_open_live_type_radio)
    TextView voiceOpenLiveTypeRadio;

    @BindView(R.id.voice_open_live_type_room)
    TextView voiceOpenLiveTypeRoom;

    @BindView(R.id.button_open_live)
    Button buttonOpenLive;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.layout_cover)
    RelativeLayout layoutCover;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_add_tag)
    LinearLayout layoutAddTag;

    /**
     * Replaced by each bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * 开播类型 loading
     */
    private LoadingDialog loadingDialog;

    public static OpenLiveFragment newInstance() {
        return new OpenLiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // rootView is cached across onCreateView calls. It is detached from its old parent because
        // a view that still has a parent cannot be added again. On reuse, the views are bound
        // again; listeners, presenter.loadData() and the analytics event are skipped.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_open_live, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        initListeners();
        applyStatusBarPadding(layoutContentRoot);

        // Data is requested only when the view is first inflated, not when the cached view is
        // reused.
        presenter.loadData();

        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_readyforlive_view");
        return rootView;
    }

    private void initViews() {
        // setFlags replaces all paint flags with the underline flag alone, which drops
        // anti-aliasing, so the next line turns it back on.
        textAdvertise.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textAdvertise.getPaint().setAntiAlias(true);

        editLiveTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over a fixed 15, for example "7/15"; this
                // watcher only displays it.
                textViewCountHint.setText(s.length() + "/15");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both type buttons start in the unselected style; showRoomType highlights one later.
        voiceOpenLiveTypeRadio.setTextColor(getResources().getColor(R.color.voice_tran20_white));
        ViewUtils.setRoundedBackground(voiceOpenLiveTypeRadio, ScreenUtils.dipToPx(13),
                getResources().getColor(R.color.voice_color_363638), 0, 0);

        voiceOpenLiveTypeRoom.setTextColor(getResources().getColor(R.color.voice_tran20_white));
        ViewUtils.setRoundedBackground(voiceOpenLiveTypeRoom, ScreenUtils.dipToPx(13),
                getResources().getColor(R.color.voice_color_363638), 0, 0);
    }

    private void initListeners() {
        imageClose.setOnClickListener(v -> {
            presenter.close();
        });

        layoutCover.setOnClickListener(v -> {
            presenter.showCoverChooser();
        });

        // The keyboard is hidden before the tag chooser opens, as it is on background taps.
        layoutAddTag.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(editLiveTitle);
            presenter.showTagChooser();
        });

        buttonOpenLive.setOnClickListener(v -> {
            // Starting a live room first goes through the audio permission request; see
            // audioGranted.
            startLiveWithPermission();
        });


        voiceOpenLiveTypeRadio.setOnClickListener(v -> {
            presenter.selectRoomType(true, true);
        });

        voiceOpenLiveTypeRoom.setOnClickListener(v -> {
            presenter.selectRoomType(false, true);
        });

        layoutContentRoot.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(editLiveTitle);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind made in each onCreateView, so the cached rootView is bound again on
        // the next call.
        unbinder.unbind();
    }

    /**
     * Picking a cover first needs storage permission under code 4; a grant leads to albumGranted
     * and presenter.handlePickedImage.
     */
    @Override
    public void onCoverPicked() {
        MTPermission.bind(this).requestCode(4).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    @Override
    public void checkCameraPermission() {
        // Code 3 asks for camera and storage together; the result reaches the handlers marked 3.
        MTPermission.bind(this).requestCode(3)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    public void startLiveWithPermission() {
        // The click is logged before the permission request, so it is counted even when permission
        // is denied.
        AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_livestart_click");
        MTPermission.bind(this).requestCode(5)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MTPermission matches requestCode to this fragment's annotated methods and calls the
        // granted, denied or no-rationale one.
        MTPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, null, new Object[]{this});
    }

    /**
     * Grant, deny and no-rationale handlers follow for camera (3), album (4) and audio (5); every
     * deny and no-rationale case shows the same permission toast.
     */
    @PermissionGranded(3)
    public void cameraGranted() {
        presenter.takePhoto();
    }

    @PermissionDined(3)
    public void cameraDined(String[] permission) {
        showPermissionHint();
    }

    @PermissionNoShowRationable(3)
    public void cameraNoShow(String[] permission) {
        showPermissionHint();
    }

    @PermissionGranded(4)
    public void albumGranted() {
        presenter.handlePickedImage();
    }

    @PermissionDined(4)
    public void albumDined(String[] permission) {
        showPermissionHint();
    }

    @PermissionNoShowRationable(4)
    public void albumNoShow(String[] permission) {
        showPermissionHint();
    }

    @PermissionGranded(5)
    public void audioGranted() {
        // Even with permission granted, a microphone that AudioUtils reports as unavailable shows
        // the permission toast instead of starting. The title is trimmed, so a blank title reaches
        // tryStartLive as an empty string.
        if (AudioUtils.isMicAvailable()) {
            presenter.tryStartLive(editLiveTitle.getText().toString().trim());
        } else {
            showPermissionHint();
        }
    }

    @PermissionDined(5)
    public void audioDined(String[] permission) {
        showPermissionHint();
    }

    @PermissionNoShowRationable(5)
    public void audioNoShow(String[] permission) {
        showPermissionHint();
    }

    private void showPermissionHint() {
        ToastUtils.showToast(R.string.voice_open_permission_hint);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are dropped here; the presenter sees only RESULT_OK results,
        // keyed by requestCode.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        presenter.onActivityResult(requestCode, intent);
    }

    @Override
    public void showSelectedTag(String tagName) {
        // Shows the tag name and sets the icon beside it to a 13 dp tinted "more" image with a 4
        // dp left margin.
        textAddTag.setVisibility(View.VISIBLE);
        textAddTag.setText(tagName);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageAddTag.getLayoutParams();
        lp.width = ScreenUtils.dipToPx(13);
        lp.height = ScreenUtils.dipToPx(13);
        lp.leftMargin = ScreenUtils.dipToPx(4);
        imageAddTag.setLayoutParams(lp);

        ViewUtils.setTintedImage(getHostActivity(), imageAddTag, R.drawable.voice_icon_more,
                getResources().getColor(R.color.voice_color_D5D4D3));
    }

    @Override
    public void showCover(String coverPic) {
        // Uses the same 8 dp corner radius as showLiveTags, but through the loader that skips the
        // memory cache.
        GlideImageLoader.loadRoundCornerImageSkipMemory(getHostActivity(), imageCover, coverPic,
                ScreenUtils.dipToPx(8));
    }

    @Override
    public void showLiveTags(LiveTagsModel liveTags) {
        // The server title becomes only the hint; the text already in the field is left unchanged.
        editLiveTitle.setHint(liveTags.getRoomTitle());

        // The last tag is shown only when it is present with an id above 0; otherwise the add-tag
        // row keeps its initial look.
        if (liveTags.getLastTag() != null && liveTags.getLastTag().getId() > 0) {
            showSelectedTag(liveTags.getLastTag().getName());
        }

        // An empty cover URL leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(liveTags.getCoverPic())) {
            GlideImageLoader.loadRoundCornerImage(getHostActivity(), imageCover, liveTags.getCoverPic(), ScreenUtils.dipToPx(8));
        }
    }


    /**
     * 显示/隐藏开播类型 loading
     */
    @Override
    public void showLoading(boolean show, boolean showDownloadMessage) {
        if (show) {
            // The dialog is created once, made non-cancelable and reused on later calls.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getHostActivity());
                loadingDialog.setCancelable(false);
            }

            // When showDownloadMessage is false, the old message is kept but hidden.
            if (showDownloadMessage) {
                loadingDialog.setMessageRes(R.string.voice_download_loading);
            }
            loadingDialog.setMessageVisible(showDownloadMessage);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            // Hiding does nothing if the dialog was never created or is already closed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showAdvertisement(final LiveSpecificationModel.AdvertisementModel advertisement) {
        textAdvertise.setVisibility(View.VISIBLE);
        textAdvertise.setText(advertisement.getName());
        // Each call replaces the click listener, which logs a click event and passes the
        // advertisement URL and name to SchemeHandler.openUrl.
        textAdvertise.setOnClickListener(v -> {

            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_createroombanner_click");
            SchemeHandler.openUrl(getHostActivity(), advertisement.getUrl(), advertisement.getName(), false);
        });
    }

    @Override
    public void showRoomType(boolean isRadio, String description, boolean hasPermission) {
        // The selected type gets white text on a 35% white background, and the other gets the
        // default style. The description is set in both cases.
        if (isRadio) {
            voiceOpenLiveTypeRadio.setTextColor(getResources().getColor(R.color.voice_white));
            ViewUtils.setRoundedBackground(voiceOpenLiveTypeRadio, ScreenUtils.dipToPx(13),
                    getResources().getColor(R.color.voice_tran35_white), 0, 0);

            voiceOpenLiveTypeRoom.setTextColor(getResources().getColor(R.color.voice_tran20_white));
            ViewUtils.setRoundedBackground(voiceOpenLiveTypeRoom, ScreenUtils.dipToPx(13),
                    getResources().getColor(R.color.voice_color_363638), 0, 0);

        } else {
            voiceOpenLiveTypeRadio.setTextColor(getResources().getColor(R.color.voice_tran20_white));
            ViewUtils.setRoundedBackground(voiceOpenLiveTypeRadio, ScreenUtils.dipToPx(13),
                    getResources().getColor(R.color.voice_color_363638), 0, 0);

            voiceOpenLiveTypeRoom.setTextColor(getResources().getColor(R.color.voice_white));
            ViewUtils.setRoundedBackground(voiceOpenLiveTypeRoom, ScreenUtils.dipToPx(13),
                    getResources().getColor(R.color.voice_tran35_white), 0, 0);
        }

        voiceOpenLiveTypeIntroduction.setText(description);
    }
}
