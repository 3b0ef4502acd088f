/*
 * Shows the received gifts of one live room in a bottom dialog as wide as the screen. newInstance
 * stores the live id in the arguments. The first onCreateView inflates and binds the layout,
 * starts the presenter with those arguments and sets up the list, whose scroll listener asks the
 * presenter for the next page. The presenter then calls back showGiftNumber, showGifts and
 * showEmpty to fill the header totals, the adapter and the empty state. The root view is kept when
 * the view is re-created, so loading is not started again.
 */
package com.renvozo.voicelive.module.live.room.gift.received.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.dialog.MvpBaseDialogFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.scroll.LoadMoreScrollListener;
import com.renvozo.voicelive.common.view.layoutmanager.SafeLinearLayoutManager;
import com.renvozo.voicelive.module.live.room.gift.received.contract.ReceivedGiftContract;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftModel;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftNumberModel;
import com.renvozo.voicelive.module.live.room.gift.received.presenter.ReceivedGiftPresenter;

import java.util.List;

public class ReceivedGiftDialog extends MvpBaseDialogFragment<ReceivedGiftPresenter, ReceivedGiftContract.Presenter> implements ReceivedGiftContract.View {

    @BindView(R.id.text_total_receive)
    TextView textTotalReceive;
    @BindView(R.id.text_receive_num)
    TextView textReceiveNumber;
    @BindView(R.id.text_diamond_count)
    TextView textDiamondCount;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.live_gift_receive_count)
    RelativeLayout liveGiftReceiveCount;
    @BindView(R.id.live_gift_receive_list)
    RecyclerView liveGiftReceiveList;
    @BindView(R.id.live_gift_receive_no_data)
    RelativeLayout liveGiftReceiveNoData;
    @BindView(R.id.live_gift_receive_net_error)
    RelativeLayout liveGiftReceiveNetError;
    @BindView(R.id.layout_list_content)
    RelativeLayout layoutListContent;

    Unbinder unbinder;

    /**
     * Kept after the first inflation; when it is set, onCreateView reuses it instead of loading
     * again.
     */
    private View rootView;

    /**
     * Created on the first showGifts call and updated in place afterwards.
     */
    private ReceivedGiftAdapter adapter;

    public static ReceivedGiftDialog newInstance(String liveId) {
        Bundle bundle = new Bundle();
        ReceivedGiftDialog dialog = new ReceivedGiftDialog();
        bundle.putString("live_id", liveId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.voice_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, so the reused root is detached from its old
            // container before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again is needed because onDestroyView unbinds and nulls the fields.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_received_gift, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs only on first creation, where it starts both the totals request and the first page
        // request.
        presenter.init(getArguments());
        initList();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the width, gravity and dim settings are applied to the dialog
        // window every time.
        initWindow();
    }

    private void initList() {
        SafeLinearLayoutManager layoutManagerInfo = new SafeLinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false);
        liveGiftReceiveList.setLayoutManager(layoutManagerInfo);
        liveGiftReceiveList.addOnScrollListener(new LoadMoreScrollListener(() -> presenter.loadMore()));

        // Forces the content to the full screen width, matching the window width set in
        // initWindow.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutContent.setLayoutParams(params);
    }

    private void initWindow() {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth();
            // A dim amount of zero leaves the screen behind the dialog undarkened.
            layoutParams.dimAmount = 0.0F;
            layoutParams.gravity = android.view.Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }


    @Override
    public void showEmpty(boolean isEmpty) {
        // Only one of the empty panel and the list is visible at a time.
        liveGiftReceiveNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        liveGiftReceiveList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGifts(List<ReceivedGiftModel> gifts) {
        if (adapter == null) {
            adapter = new ReceivedGiftAdapter(gifts);
            liveGiftReceiveList.setAdapter(adapter);
        } else {
            adapter.updateGifts(gifts);
        }
    }

    @Override
    public void showGiftNumber(ReceivedGiftNumberModel numberModel) {
        // The count is converted with String.valueOf because TextView.setText with an int looks up
        // a string resource.
        textReceiveNumber.setText(String.valueOf(numberModel.getGifts()));
        textDiamondCount.setText(numberModel.getBeans());
        // The totals panel is shown only once a totals response has arrived.
        liveGiftReceiveCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; onCreateView binds again if the view is re-created.
        unbinder.unbind();
    }
}
