/*
 * Defines the two-way calls of the user-search screen in model–view–presenter form. The presenter
 * searches users by keyword and loads suggested search keys. The view receives the results, the
 * suggested keys and the signal to stop its refresh indicator.
 */
package com.renvozo.voicelive.module.home.search.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.home.search.model.SearchKey;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.List;

/**
 * Contract for {@link com.renvozo.voicelive.module.home.search.ui.SearchFragment}
 */
public class SearchContract {
    public interface View extends MvpView<Presenter> {
        void stopRefreshing();

        /**
         * A true isFresh replaces the shown list and scrolls to the top; false appends the page to
         * the current results.
         */
        void showUsers(String keyword, List<UserModel> userList, boolean isFresh);

        void showSearchKeys(List<SearchKey> keys);
    }

    public interface Presenter extends MvpPresenter {
        void searchUsers(String keyword, boolean isFresh);

        void loadSearchKeys();
    }

}
