/*
 * Tests user search end to end. A signed-in user types a query and fires the keyboard's search
 * action. The test waits for a result row, checks its screen name, taps it, then waits for
 * UserPageActivity to load the found user's nickname and id. Rows and pages fill in
 * asynchronously, so each check is done inside VoiceLiveScreens.waitFor.
 */
package com.renvozo.voicelive.module.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.home.search.ui.SearchVoiceLiveActivity;
import com.renvozo.voicelive.module.user.userpage.ui.UserPageActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;
import standin.Store;

/** The search page finds the user the stand-in holds, and the result opens the user's page. */
@RunWith(RobolectricTestRunner.class)
public class SearchUsersTest {
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @After
    public void tearDown() throws Exception {
        VoiceLiveScreens.stop();
    }

    @Test
    public void searchFindsTheUserAndOpensItsPage() throws Exception {
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        // The searcher is signed in before the page opens.
        VoiceLiveScreens.signIn(store, VoiceLiveScreens.user(store, "seeker"));
        // The stored name has a different case from the query "moonlight", and the test still
        // expects it to be found.
        Store.Row found = VoiceLiveScreens.user(store, "Moonlight Radio");

        PageNavigator.openSearch(app);
        SearchVoiceLiveActivity search = VoiceLiveScreens.open(SearchVoiceLiveActivity.class);
        EditText input = search.findViewById(R.id.voice_et_search_input);
        input.setText("moonlight");
        // The same action the keyboard's search key sends, which starts the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rl_search_list);
        VoiceLiveScreens.waitFor("the search result", () -> row(results) != null);

        View row = row(results);
        assertEquals("Moonlight Radio", ((TextView) row.findViewById(R.id.tv_user_screen_name)).getText().toString());
        row.performClick();
        UserPageActivity page = VoiceLiveScreens.open(UserPageActivity.class);
        // The user page loads the profile asynchronously, so the nickname is awaited, not read
        // right away.
        VoiceLiveScreens.waitFor("the user's page", () -> "Moonlight Radio".equals(
                ((TextView) page.findViewById(R.id.textView_nickname)).getText().toString()));
        // The page shows the found user's numeric id as text.
        assertEquals(String.valueOf(found.getLong("id")), ((TextView) page.findViewById(R.id.textView_user_id)).getText().toString());
    }

    /**
     * RecyclerView makes children only on layout, so the list is measured and laid out at
     * 1080×1920 before its rows are searched.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The first row that has a screen-name view counts as a result row.
            if (child.findViewById(R.id.tv_user_screen_name) != null) {
                return child;
            }
        }
        return null;
    }
}
