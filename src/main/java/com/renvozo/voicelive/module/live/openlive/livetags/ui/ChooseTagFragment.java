/*
 * Shows a full-screen tag picker with two grids, one for hot tags and one for tags already added.
 * ChooseTagPresenter fills the grids from the JSON strings given to newInstance. Each tag becomes
 * a clickable TextView: a click reports the tag's name and id to the OnTagSelectListener and then
 * pops this fragment off the activity's back stack. The inflated layout is kept and reused when
 * the view is created again, and setListener must be called before any tag is tapped.
 */
package com.renvozo.voicelive.module.live.openlive.livetags.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.view.SortGridLayout;
import com.renvozo.voicelive.module.live.openlive.livetags.contract.TagContract;
import com.renvozo.voicelive.module.live.openlive.livetags.presenter.ChooseTagPresenter;

/**
 * 选择直播标签
 */
public class ChooseTagFragment extends MvpBaseFragment<ChooseTagPresenter, TagContract.TagPresenter> implements TagContract.TagView {
    @BindView(R.id.iv_choose_back)
    ImageView imageBack;//返回按钮
    @BindView(R.id.gridlayout_choose_tag_list)
    SortGridLayout sortTagList;//标签列表
    @BindView(R.id.gridlayout_choose_tag_added_list)
    SortGridLayout sortTagAddedList;//已添加标签列表
    @BindView(R.id.ll_live_choose_tag)
    LinearLayout layoutChooseTag;//标签根布局

    private View rootView;
    private Unbinder unbinder;
    private OnTagSelectListener listener;

    /**
     * The strings are stored unparsed. Parsing happens in the presenter the first time the view is
     * created.
     */
    public static ChooseTagFragment newInstance(String hotTags, String addedTags) {
        ChooseTagFragment fragment = new ChooseTagFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_LIVE_HOT_TAGS", hotTags);
        bundle.putString("EXTRA_LIVE_ADDED_TAGS", addedTags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.voice_activity_exit_bottom);
        if (enter) {
            return null;
        }
        return animation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and returned again when the fragment comes back from the
        // back stack. It must first be detached from its old parent, because adding a view that
        // still has a parent throws IllegalStateException. The views are bound again on return;
        // initViews and handleArguments run only on the first inflate, so tags are not added twice.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.voice_fragment_choose_live_tag, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        presenter.handleArguments(getArguments());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top padding equal to the status bar height keeps the content below the status bar. This
        // runs on every view creation, including a reused rootView, and setPadding overwrites the
        // earlier value, so the padding does not pile up.
        layoutChooseTag.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    private void initViews() {
        // The back arrow goes through the same pop path as a system back press.
        imageBack.setOnClickListener(v -> onBackPressed());
        registerKeyListener();
    }

    @Override
    public void addHotTag(String tag, int id) {
        addTagView(sortTagList, tag, id);
    }

    @Override
    public void addAddedTag(String tag, int id) {
        addTagView(sortTagAddedList, tag, id);
    }

    public void addTagView(final SortGridLayout sgLayout, final String tag, final int id) {
        // Only the exact empty string is rejected here, because the presenter has already dropped
        // null and empty names.
        if (tag.equals("")) return;
        TextView textView = new TextView(getHostActivity());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(tag);
        // The id is stored on the view as a boxed Integer, so it stays with the tag view.
        textView.setTag(id);
        // Adds 11dp of horizontal padding and no vertical padding.
        textView.setPadding(DeviceUtils.dpToPx(11.0F), 0, DeviceUtils.dpToPx(11.0F), 0);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.voice_tran80_white));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.voice_bg_live_add_tag);
        // The listener must be set before a tap, or this call throws NullPointerException. After
        // reporting the tag, the picker closes itself.
        textView.setOnClickListener(v -> {
            listener.onTagSelected(tag, id);
            onBackPressed();
        });
        sgLayout.addView(textView);
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBackPressed() {
        // The pop happens only while the view is active and an activity is attached. True is
        // returned even when nothing is popped.
        if (isViewActive() && getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each bind in onCreateView, including the rebind of a reused rootView, is matched by this
        // unbind, which clears the bound fields.
        unbinder.unbind();
    }

    /**
     * Called once per tap with the chosen tag's name and id.
     */
    public interface OnTagSelectListener {
        void onTagSelected(String tag, int tagId);
    }
}
