/*
 * Shows an app update prompt from an AppVersionModel passed in the arguments. Version type "1" is
 * optional and keeps a cancel link that records the version id; type "2" is forced, hides that
 * link, resizes the layout and makes the dialog non-cancelable by back. The update button opens
 * the model's url through a chooser and then dismisses. The steps run in order: onCreate reads the
 * model, onCreateView binds and fills the views, onViewCreated wires the clicks and onStart styles
 * the window.
 */
package com.renvozo.yupa.module.main.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.yupa.R;
import com.renvozo.yupa.data.sharepreferences.YupaPreferences;
import com.renvozo.yupa.data.sharepreferences.YupaSharedKey;
import com.renvozo.yupa.module.main.model.AppVersionModel;

public class UpdateVersionDialogFragment extends DialogFragment {
    /**
     * Type codes compared with getVersionType; a type matching neither keeps the cancel link as
     * laid out and the dialog cancelable.
     */
    private static String optionalType = "1";
    private static String forceType = "2";
    @BindView(R.id.vn)
    TextView mTextVersionName;
    @BindView(R.id.vm)
    TextView mTextUpdateInfo;
    @BindView(R.id.d4)
    Button mButtonUpdate;
    @BindView(R.id.tc)
    TextView mTextCancel;
    @BindView(R.id.m1)
    RelativeLayout mLayoutUpdateContainer;
    private View rootView;
    private Unbinder unbinder;
    private AppVersionModel versionModel;

    /**
     * The model travels as a Parcelable in the arguments so it survives the fragment being
     * recreated; onCreate reads it back under the same key.
     */
    public static UpdateVersionDialogFragment newInstance(AppVersionModel model) {
        UpdateVersionDialogFragment result = new UpdateVersionDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("update_version_params", model);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.jn);
        versionModel = getArguments().getParcelable("update_version_params");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated once per instance, with a transparent window background so only the layout's
        // own shape shows. With attachToRoot true and a non-null container the returned view is
        // the container itself; with a null container it is the inflated layout.
        if (rootView == null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rootView = inflater.inflate(R.layout.ck, container, true);
        }
        // Binding runs on every onCreateView, even when rootView is reused, because onDestroyView
        // unbinds and nulls the fields each time.
        unbinder = ButterKnife.bind(this, rootView);
        bindVersionInfo();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setClickListeners();
    }

    private void bindVersionInfo() {
        // With no model the views keep their layout text, and both click handlers only dismiss.
        if (versionModel != null) {
            String versionType = versionModel.getVersionType();
            // 可选更新，可忽略
            if (optionalType.equals(versionType)) {
                mTextCancel.setVisibility(View.VISIBLE);
            } else if (forceType.equals(versionType)) {
                //强制更新
                mTextCancel.setVisibility(View.GONE);
                // Forced updates set the container to its own width and height and move the button
                // and title margins; the casts require the container's parent to be a LinearLayout
                // and the button's and title's parent a RelativeLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutUpdateContainer.getLayoutParams();
                params.width = (int) getResources().getDimension(R.dimen.cg);
                params.height = (int) getResources().getDimension(R.dimen.cd);
                mLayoutUpdateContainer.setLayoutParams(params);
                RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) mButtonUpdate.getLayoutParams();
                btnParams.bottomMargin = (int) getResources().getDimension(R.dimen.ce);
                mButtonUpdate.setLayoutParams(btnParams);
                RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) mTextVersionName.getLayoutParams();
                tvParams.topMargin = (int) getResources().getDimension(R.dimen.cf);
                mTextVersionName.setLayoutParams(tvParams);
            }
            mTextVersionName.setText(versionModel.getVersionTitle());
            mTextUpdateInfo.setText(versionModel.getContent());
        }
    }

    private void setClickListeners() {
        mButtonUpdate.setOnClickListener(view -> {
            // A null url skips opening anything, but the dialog still dismisses, for forced
            // updates too.
            if (versionModel != null && versionModel.getUrl() != null) {
                openUpdateUrl(getContext(), versionModel.getUrl());
            }
            dismiss();
        });
        mTextCancel.setOnClickListener(view -> {
            if (versionModel != null) {
                // Only the cancel path records the version id; the update button never does.
                YupaPreferences.put(YupaSharedKey.VERSION_ID, versionModel.getId());
            }
            dismiss();
        });
    }

    public static void openUpdateUrl(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Nothing starts when no activity can handle the url; otherwise the user picks a handler
        // from the system chooser.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            intent.resolveActivity(mContext.getPackageManager());
            mContext.startActivity(Intent.createChooser(intent, null));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        setDialogWindow();
    }

    /**
     * Runs from onStart, when the dialog window exists. Forced updates lose back-key cancel, and
     * every type ignores outside touches. The window is dimmed behind by half, 0.5, with the
     * dialog centred.
     */
    private void setDialogWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            if (getDialog() != null) {
                if (versionModel != null) {
                    String versionType = versionModel.getVersionType();
                    if (forceType.equals(versionType)) {
                        getDialog().setCancelable(false);
                    }
                }
                getDialog().setCanceledOnTouchOutside(false);
            }
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = 0.5f;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            windowParams.gravity = Gravity.CENTER;// 居中
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the next onCreateView binds again.
        unbinder.unbind();
    }
}
