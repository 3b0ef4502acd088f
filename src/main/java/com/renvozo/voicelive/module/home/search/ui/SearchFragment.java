/*
 * The search screen has two modes that swap visibility. One is a panel of suggested keyword labels
 * loaded once through the presenter. The other is a pull-to-refresh list of matching users. A
 * search starts from the keyboard's search action, from a label tap, or from pull-to-refresh, and
 * goes through the presenter. Results come back in showUsers, which hides the key panel and shows
 * the list. Clearing the input returns to the key panel, reusing the cached keys when there are
 * any.
 */
package com.renvozo.voicelive.module.home.search.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ClickThrottle;
import com.renvozo.voicelive.common.utils.DrawableUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.FlowLayout;
import com.renvozo.voicelive.common.view.recycler.LinearDividerDecoration;
import com.renvozo.voicelive.common.view.text.TextFactory;
import com.renvozo.voicelive.common.view.text.TextSpec;
import com.renvozo.voicelive.module.home.search.contract.SearchContract;
import com.renvozo.voicelive.module.home.search.model.SearchKey;
import com.renvozo.voicelive.module.home.search.presenter.SearchPresenter;
import com.renvozo.voicelive.module.home.search.ui.listener.SimpleTextWatcher;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends MvpBaseFragment<SearchPresenter, SearchContract.Presenter>
        implements SearchContract.View {
    @BindView(R.id.rl_search_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.voice_search_cancel)
    TextView mTvSearchCancel;
    @BindView(R.id.voice_iv_search_clear)
    ImageView mIvSearchClear;
    @BindView(R.id.voice_et_search_input)
    EditText mEtSearchInput;

    @BindView(R.id.ll_search_key)
    LinearLayout llSearchKey;
    @BindView(R.id.fl_search_keywords)
    FlowLayout flSearchKeywords;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Kept across view destruction so onCreateView can hand back the same inflated tree instead of
     * rebuilding it.
     */
    private View rootView;
    /**
     * Initial backing list given to the result adapter; results are later pushed with setData or
     * appendData.
     */
    private ArrayList<UserModel> users = new ArrayList<>();
    private SearchUserAdapter userAdapter;
    private Unbinder unbinder;
    /**
     * Holds the first non-empty key list shown, so clearing the input can restore the panel
     * without another request.
     */
    private List<SearchKey> searchKeys;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached and reused. It must first be detached from its old parent,
        // because a view with a parent cannot be added again. Listeners and the key
        // request run only on first inflation; binding is restored on every reuse.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_search_live, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar that the hosting activity enables.
        rootView.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        initRecyclerView();
        initListeners();
        requestSearchKeys();
        // Because this runs only on first inflation, a reused view does not post the page-view
        // event again.
        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_searchpage_view");
        return rootView;
    }

    /**
     * Raises the keyboard so the user can type at once while the suggested keys load.
     */
    private void requestSearchKeys() {
        toggleSoftInput(getActivity(), true);
        presenter.loadSearchKeys();
    }

    /**
     * Runs after the clear button empties the input. With cached keys it shows them again along
     * with the keyboard; otherwise it asks the presenter to load them.
     */
    private void restoreSearchKeys() {
        if (searchKeys != null && searchKeys.size() > 0) {
            toggleSoftInput(getActivity(), true);
            showSearchKeys(searchKeys);
        } else {
            presenter.loadSearchKeys();
        }
    }

    private void initRecyclerView() {
        userAdapter = new SearchUserAdapter(getActivity(), users, false);
        userAdapter.setRetryView(R.layout.voice_load_failed_layout);
        userAdapter.setLoadMoreView(R.layout.voice_load_end_layout);
        // A tapped row opens that user's page by the row model's user id.
        userAdapter.setItemClickListener((holder, model, pos) -> PageNavigator.openUserPage(getActivity(), model.getUserId()));
        // Pull-to-refresh repeats the search with whatever text is currently in the input.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshSearch());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(LinearDividerDecoration.create(0xFFD2D3D5));
        mRecyclerView.setAdapter(userAdapter);
    }


    private void initListeners() {
        // finished action
        mTvSearchCancel.setOnClickListener(v -> finishActivity());
        // Clearing the text leaves the results mode and returns to the key panel.
        mIvSearchClear.setOnClickListener(v -> {
            clearInput();
            restoreSearchKeys();
        });
        mEtSearchInput.setCursorVisible(true);
        mEtSearchInput.setOnClickListener(v -> {
            mEtSearchInput.setFocusable(true);
            mEtSearchInput.requestFocus();
            mEtSearchInput.setCursorVisible(true);
        });
        mEtSearchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon goes INVISIBLE rather than GONE when the input is empty, so the
                // field keeps its space. The null checks cover text changes after unbinding has
                // cleared the view fields.
                if (s.length() > 0) {
                    if (mIvSearchClear != null && mIvSearchClear.getVisibility() != View.VISIBLE) {
                        mIvSearchClear.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (mIvSearchClear != null && mIvSearchClear.getVisibility() != View.INVISIBLE) {
                        mIvSearchClear.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Only the keyboard's search action is handled and consumed; returning false lets any
        // other action keep its default behaviour.
        mEtSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The analytics event is posted on every search action, even ones the double-tap
                // throttle then drops.
                AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_search_click");

                if (!ClickThrottle.isDoubleTap()) {
                    searchKeyword(v.getText().toString());
                }
                return true;
            }

            return false;
        });
        // Tapping the key panel or the result area dismisses the keyboard.
        llSearchKey.setOnClickListener(v -> toggleSoftInput(getActivity(), false));
        mSwipeRefreshLayout.setOnClickListener(v -> toggleSoftInput(getActivity(), false));
    }

    /**
     * Blank and whitespace-only keywords are rejected with a toast. The keyword is written back
     * into the input with the cursor at the end, so a tapped label appears there. Offline, it
     * stops after that with a network toast. Otherwise it searches the trimmed keyword; for
     * example, "  ann " sends "ann".
     */
    private void searchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword) || keyword.trim().equals("")) {
            ToastUtils.showToast(R.string.voice_music_search_unity_keywords);
            return;
        }
        mEtSearchInput.setText(keyword);
        mEtSearchInput.setSelection(mEtSearchInput.length());

        if (!NetworkUtils.isNetworkAvailable(MTVoiceLive.getApplication())) {
            ToastUtils.showToast(R.string.voice_error_network);
            return;
        }
        requestSearch(keyword.trim(), true);
    }

    @Override
    public void showSearchKeys(List<SearchKey> keys) {
        // An empty or null list only hides the panel; it does not change the cached keys or the
        // result list.
        if (keys == null || keys.size() == 0) {
            llSearchKey.setVisibility(View.GONE);
            return;
        }

        // Only the first keys shown are cached; later calls display new keys without replacing the
        // cache.
        if (searchKeys == null) {
            searchKeys = keys;
        }
        llSearchKey.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        // Old labels are removed before the new ones are added, so repeated calls do not pile up
        // duplicates.
        if (flSearchKeywords != null && flSearchKeywords.getChildCount() > 0) {
            flSearchKeywords.removeAllViews();
        }
        if (getActivity() == null) {
            return;
        }
        // Both lists drop keys with an empty word using the same test, so index i in each refers
        // to the same key. For example, keys [a, "", b] give two labels matched to [a, b].
        List<TextSpec> list = createLabelItems(keys);
        List<SearchKey> labelKeys = new ArrayList<>();
        for (SearchKey k : keys) {
            if (!TextUtils.isEmpty(k.getWord())) {
                labelKeys.add(k);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            TextSpec spec = list.get(i);
            final SearchKey key = labelKeys.get(i);
            TextView textView = TextFactory.create(getActivity(), spec);
            flSearchKeywords.addView(textView);
            //点击关键字，搜索其内容
            textView.setOnClickListener(v -> {
                // A key without a scheme searches by its label text; a key with a scheme opens
                // that scheme instead of searching.
                if (key == null || TextUtils.isEmpty(key.getScheme())) {
                    if (!ClickThrottle.isDoubleTap()) {
                        searchKeyword(spec.config.text);
                    }
                } else {
                    SchemeHandler.openUrl(getHostActivity(), key.getScheme(), "", true);
                }
            });
        }
    }

    /**
     * Builds one label spec per key whose word is non-empty, keeping the order of the keys.
     */
    private List<TextSpec> createLabelItems(List<SearchKey> keys) {
        List<TextSpec> list = new ArrayList<>();
        for (SearchKey key : keys) {
            if (!TextUtils.isEmpty(key.getWord())) {
                list.add(createLabelItem(key.getWord()));
            }
        }
        return list;
    }

    private TextSpec createLabelItem(String text) {
        return new TextSpec.Builder().setTextColorRes(R.color.voice_color_ff68696B)
                .setBackgroundRes(R.drawable.voice_rect_gray_order_label)
                .setText(text).setTextSize(12)
                .setPaddingH(ScreenUtils.dipToPx(12.0F))
                .setPaddingV(ScreenUtils.dipToPx(5.0F))
                .setMarginV(0)
                .setMarginH(ScreenUtils.dipToPx(8.0F))
                .build();
    }

    /**
     * Skips finishing when the view is no longer active or the fragment has no activity.
     */
    private void finishActivity() {
        if (isViewActive() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Setting empty text also triggers the text watcher, which hides the clear icon.
     */
    private void clearInput() {
        mEtSearchInput.setText("");

    }

    private void requestSearch(String keyword, boolean isFresh) {
        // Every search requested from here is sent as fresh, so its results replace the list and
        // stop the refresh spinner.
        presenter.searchUsers(keyword, true);
    }

    private void refreshSearch() {
        // The raw input text is sent here, without the trimming and blank check that searchKeyword
        // applies.
        String keyword = mEtSearchInput.getText().toString();
        presenter.searchUsers(keyword, true);
    }

    @Override
    public void stopRefreshing() {
        // Re-enables the swipe layout along with stopping the spinner, so the user can pull to
        // refresh again.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns early once unbinding has nulled the input field. Showing passes flag 0; hiding uses
     * HIDE_NOT_ALWAYS, and both go through the input field's window.
     */
    protected void toggleSoftInput(Context context, boolean isShow) {
        if (mEtSearchInput == null) {
            return;
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager == null) return;
        if (isShow) {
            mInputMethodManager.showSoftInput(mEtSearchInput, 0);
        } else {
            mInputMethodManager.hideSoftInputFromWindow(mEtSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The cached rootView survives, and onCreateView binds it
        // again when the view is recreated.
        unbinder.unbind();
    }

    @Override
    public void showUsers(String keyword, List<UserModel> userList, boolean isFresh) {
        // Any result, empty or not, switches from the key panel to the result list and hides the
        // keyboard.
        llSearchKey.setVisibility(View.GONE);
        toggleSoftInput(getActivity(), false);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        // An empty result clears the adapter's rows and shows a not-found empty view; this happens
        // whether or not the search was fresh.
        if (userList.size() == 0) {
            userAdapter.setData(userList);
            String msg = getString(R.string.voice_search_not_find);
            showEmptyView(msg, R.drawable.voice_search_no_data);
            return;
        }

        // A non-empty result first removes any empty view left by an earlier search that found
        // nothing.
        userAdapter.clearEmptyView();
        if (isFresh) {
            userAdapter.setData(userList);
            scrollToPosition(0, 0);
        } else {
            userAdapter.appendData(userList);
        }
    }

    public void showEmptyView(String message, int resId) {
        View emptyView = createEmptyView(message, resId);
        userAdapter.setEmptyView(emptyView);
    }

    private View createEmptyView(String message, int resId) {
        // The list's parent is passed only to supply layout parameters; false keeps the empty view
        // unattached until the adapter takes it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.voice_fragment_empty_data, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.txt_center);
        textView.setText(message);
        DrawableUtils.setCompoundDrawableAt(textView, resId, 2);
        return emptyView;
    }

    /**
     * The scroll is applied only when the layout manager is a LinearLayoutManager, which
     * initRecyclerView installs.
     */
    private void scrollToPosition(int position, int offset) {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
    }

}
