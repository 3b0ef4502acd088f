/*
 * A status-aware frame layout that shows a horizontal list of followed users and a tappable dim
 * area, acting as the view side of the follow-list presenter. Construction inflates the layout and
 * wires listeners. The presenter then pushes items through showFollowList, switches between the
 * list and a full-page empty, error or loading view through showState, and reports a rotate value
 * that is passed on to the registered listener. Item taps go back to the presenter by position,
 * and dim-area taps go to the dismiss listener.
 */
package com.renvozo.yupa.module.main.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.live.common.base.layout.MvpStatusFrameLayout;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.module.main.contract.FollowListContract;
import com.renvozo.yupa.module.main.model.FollowListItemModel;
import com.renvozo.yupa.module.main.presenter.FollowListPresenter;

import java.util.List;

public class FollowListFragmentLayout extends MvpStatusFrameLayout<FollowListPresenter, FollowListContract.Presenter>
        implements FollowListContract.View {
    /**
     * Receives the presenter's rotate value; with none set, setRotateAnimate does nothing.
     */
    public RotateAnimateListener rotateAnimateListener;
    DismissListener dismissListener;
    private FollowListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private TextView errorTextView;
    private View dismissAreaView;
    private View emptyView;

    public FollowListFragmentLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FollowListFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FollowListFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views must be inflated first because bindListeners reads adapter and dismissAreaView.
     */
    public void init(@NonNull Context context) {
        initViews(context);
        bindListeners();
    }

    /**
     * Calls made before a presenter is attached are dropped rather than queued.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.bz, this);

        dismissAreaView = rootView.findViewById(R.id.a1u);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.pg);
        emptyView = rootView.findViewById(R.id.vu);
        errorTextView = (TextView) rootView.findViewById(R.id.vx);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.li);

        // Horizontal so followed users scroll sideways in a single row, with 8 dp between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpaceDecoration(ScreenUtils.dipToPx(8f)));

        adapter = new FollowListAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        // The lambda reads presenter at click time, so it uses whatever presenter the base class
        // holds when the user taps.
        adapter.setOnItemClickListener(position -> presenter.onItemClick(position));

        // A tap on the dim area only forwards to the dismiss listener. With none set, the click does nothing.
        dismissAreaView.setOnClickListener(v -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * With wholePage false the state argument is ignored: all state views are hidden and the list
     * is shown. With it true the list is hidden and only the state view chosen by state is shown;
     * for example showState(1, true) leaves only the error text visible, while showState(1, false)
     * shows the list.
     */
    @Override
    public void showState(int state, boolean wholePage) {
        if (!wholePage) {
            emptyView.setVisibility(GONE);
            errorTextView.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(GONE);
            showStateView(state);
        }
    }

    // 0 shows the empty view, 1 the error text, 2 the loading layout
    private void showStateView(int state) {
        // Clearing all three first means a state outside 0 to 2 leaves every state view hidden.
        emptyView.setVisibility(GONE);
        errorTextView.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);

        if (state == 0) {
            emptyView.setVisibility(VISIBLE);
        } else if (state == 1) {
            errorTextView.setVisibility(VISIBLE);
        } else if (state == 2) {
            loadingLayout.setVisibility(VISIBLE);
        }
    }


    @Override
    public void showFollowList(List<FollowListItemModel> models) {
        if (adapter != null) {
            adapter.setItems(models);
        }
    }

    @Override
    public void setRotateAnimate(int animate) {
        if(rotateAnimateListener != null) {
            rotateAnimateListener.onRotateAnimate(animate);
        }
    }

    public void setRotateAnimateListener(RotateAnimateListener rotateAnimateListener) {
        this.rotateAnimateListener = rotateAnimateListener;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return null;
    }


    /**
     * Notified when the dim area outside the list is tapped.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Receives the integer from setRotateAnimate unchanged.
     */
    public interface RotateAnimateListener{
        void onRotateAnimate(int animate);
    }
}
