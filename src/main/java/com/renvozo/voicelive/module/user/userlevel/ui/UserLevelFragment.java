/*
 * Level screen view: on first creation it inflates and binds the layout, asks UserLevelPresenter
 * for level data and posts an analytics event; the presenter then calls showMyLevel to fill the
 * avatar, labels and progress bar. Later onCreateView calls reuse the cached root without binding
 * or loading again.
 */
package com.renvozo.voicelive.module.user.userlevel.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.module.user.userlevel.contract.LevelContract;
import com.renvozo.voicelive.module.user.userlevel.model.MyLevelModel;
import com.renvozo.voicelive.module.user.userlevel.presenter.UserLevelPresenter;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserLevelFragment
        extends MvpBaseFragment<UserLevelPresenter, LevelContract.LevelPresenter>
        implements LevelContract.LevelView {

    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNavigationBack;
    @BindView(R.id.relative_watch_live)
    RelativeLayout relativeLayoutWatchLive;
    @BindView(R.id.relative_present_gift)
    RelativeLayout relativeLayoutPresentGift;
    @BindView(R.id.relativelayout_belong)
    RelativeLayout relativeLayoutBelong;
    @BindView(R.id.imageview_level_header)
    ImageView imageViewLevelHeader;
    @BindView(R.id.text_level_current)
    TextView textLevelCurrent;
    @BindView(R.id.text_level_low)
    TextView textLevelLow;
    @BindView(R.id.text_level_high)
    TextView textLevelHigh;
    @BindView(R.id.text_level_description)
    TextView textLevelDescription;
    @BindView(R.id.relative_progress)
    RelativeLayout relativeProgress;
    @BindView(R.id.view_progress)
    TextView viewProgress;

    /**
     * Cached inflated layout, reused by later onCreateView calls.
     */
    private View rootView;
    /**
     * Returned by ButterKnife.bind; unbinding nulls the view fields.
     */
    private Unbinder unbinder;

    public static UserLevelFragment newInstance() {
        UserLevelFragment fragment = new UserLevelFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Android throws when adding a view that already has a parent, so the cached root is
        // detached from its old container first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_user_level, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Status-bar padding comes after ButterKnife.bind, since layoutContent is still null before
        // it.
        applyStatusBarPadding(layoutContent);
        bindListeners();
        // Runs only on first inflate; a reused root keeps the data already drawn.
        presenter.loadLevel();
        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_mylevel_view");
        return rootView;
    }

    private void bindListeners() {
        imageViewNavigationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }


    @Override
    public void showMyLevel(final MyLevelModel model) {
        UserModel currentUser = AccountManager.getCurrentUser();
        final String currentUserAvatar = currentUser != null ? currentUser.getAvatar() : null;
        // Skipped when there is no current user or the avatar is empty, leaving the header image
        // unchanged.
        if (currentUserAvatar != null && !"".equals(currentUserAvatar)) {
            GlideImageLoader.loadCircleImage(getActivity(), imageViewLevelHeader, currentUserAvatar);
        }

        // Without experience info the labels and progress bar keep their layout values.
        if (model.getExperienceToNextModel() == null) {
            return;
        }

        textLevelCurrent.setText(String.format(getResources().getString(R.string.voice_my_radio_my_level_lv34), model.getExperienceToNextModel().getLevel()));
        // Low repeats the current level and high shows the next, so level 7 gives 7 and 8.
        textLevelLow.setText(String.format(getResources().getString(R.string.voice_my_radio_my_level_lv34), model.getExperienceToNextModel().getLevel()));

        textLevelHigh.setText(String.format(getResources().getString(R.string.voice_my_radio_my_level_lv34), model.getExperienceToNextModel().getLevel() + 1));
        // The format receives the next level, then the experience still needed.
        textLevelDescription.setText(String.format(getResources().getString(R.string.voice_update_to_lv), model.getExperienceToNextModel().getLevel() + 1, model.getExperienceToNextModel().getExperienceToNext()));
        // Posting defers the measure until after the pending layout pass; before that getWidth()
        // can return 0 and give a zero-width bar.
        relativeProgress.post(new Runnable() {
            @Override
            public void run() {
                float width = relativeProgress.getWidth();
                // Maps percent to pixels: a 600-pixel container with percentToNext 35 gives scale
                // 6 and width 210.
                float scale = width / 100f;
                int percentToNext = model.getExperienceToNextModel().getPercentToNext();
                int progress = (int) (scale * percentToNext);
                // TextView.setWidth pins the min and max width, and setMinimumWidth sets the View
                // minimum, so both agree with the computed size.
                viewProgress.setMinimumWidth(progress);
                viewProgress.setWidth(progress);


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice, so this should stay the only release of the bindings.
        unbinder.unbind();
    }
}
