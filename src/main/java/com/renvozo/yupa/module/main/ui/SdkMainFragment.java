/*
 * A screen of buttons around the voice-live SDK: open the home page, open the open-live screen,
 * log in or out, and show sample list dialogs. The root view is inflated once and reused across
 * view recreations. The presenter is created in getComponent and refreshed in onViewCreated;
 * onResume writes the login state into the logout button and registers with EventBus, and onPause
 * unregisters.
 */
package com.renvozo.yupa.module.main.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renvozo.mtpermission.MTPermission;
import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.home.main.ui.HomePageActivity;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.OpenLiveActivity;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.account.data.AccountHelper;
import com.renvozo.yupa.module.main.presenter.SdkMainPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SdkMainFragment extends BaseFragment {
    private View rootView;
    private SdkMainPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        // A cached view must be detached from its old parent first, because a view can have only
        // one parent and the container adding it while still attached would throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.cf, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter is only assigned inside getComponent, so this call depends on that having run
        // before onViewCreated.
        presenter.refresh();
        MTPermission.bind(this)
            .requestCode(0)
            .permissions(Manifest.permission.READ_PHONE_STATE)
            .request(MTVoiceLive.getApplication());
    }

    public void initClickListeners() {
        rootView.findViewById(R.id.d0).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), HomePageActivity.class));
        });

        rootView.findViewById(R.id.cx).setOnClickListener(v -> {
            presenter.showLogoutDialog();
        });

        rootView.findViewById(R.id.d1).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), OpenLiveActivity.class));
        });

        rootView.findViewById(R.id.d6).setOnClickListener(v -> {
            // Both agree-hint types are cancelled with empty success and failure callbacks, so
            // their results are ignored and the dialog opens at once without waiting for them.
            LiveRoomApi.cancelAgreeHint(LiveConstants.OpenLiveAgreeHintType.SPECIFICATION, response -> {}, (code, info, ex) -> {});
            LiveRoomApi.cancelAgreeHint(LiveConstants.OpenLiveAgreeHintType.GUIDE, response -> {}, (code, info, ex) -> {});
            new ListDialog.Builder(getContext())
                .setTitle("我是没得事可发货速度快发货速度快粉红色的开发商法加快速度后方可胜多负少的")
                .setItems(new String[]{"11111", "22222", "33333", "44444", "55555"},
                        (dialog, which) -> ToastUtils.showToast(which + ""))
                .build().show();
        });

        rootView.findViewById(R.id.d5).setOnClickListener(v -> {
            new ListDialog.Builder(getContext())
                .setItems(new String[]{"11111", "22222", "33333", "44444", "55555"},
                        (dialog, which) -> ToastUtils.showToast(which + ""))
                .build().show();
        });
    }

    @NonNull
    @Override
    public ViewComponent getComponent() {
        // Creating the presenter also stores it in the field; a later call would replace the
        // presenter that the click handlers and onViewCreated use.
        return presenter = new SdkMainPresenter(this);
    }

    public void updateLoginButton(boolean isLogoutStatus) {
        Button logoutButton = rootView.findViewById(R.id.cx);
        // Only a false value changes the label, to the login text; true leaves it as it is.
        if (!isLogoutStatus) {
            logoutButton.setText("登录");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        Button logoutButton = rootView.findViewById(R.id.cx);
        OauthModel oauthModel = AccountHelper.getOauthModel();

        // A missing model and a model without a user both count as logged out; otherwise the label
        // shows the current user's screen name.
        if (oauthModel == null || oauthModel.getUser() == null) {
            logoutButton.setText("登录");
        } else {
            logoutButton.setText("当前登录用户为：" + oauthModel.getUser().getScreenName());
        }
        // Registered only between onResume and onPause, so UserModel events arrive only while
        // resumed; EventBus throws if the same subscriber registers twice, which this pairing
        // avoids.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserModel event) {}
}
