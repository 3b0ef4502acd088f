/*
 * Drives the profile editor from the own station and reads the results back from the Store's user
 * row and from the screens. Each edit goes through one of the editor's dialogs or chooser
 * fragments, and only the save button writes the row, so each test waits on the row before
 * reopening anything. The station is cycled through its lifecycle so that it reloads the account's
 * user. The reopened editor must then show the saved values in its own display formats. A third
 * test checks that a future birthday is refused and the shown one is kept.
 */
package com.renvozo.voicelive.module.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.location.Place;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.common.ui.CommonFragmentActivity;
import com.renvozo.voicelive.module.user.useredit.ui.UserInfoEditActivity;
import com.renvozo.voicelive.module.user.userpage.ui.UserPageActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInRule;
import standin.Store;

/**
 * The profile editor opened from the own station: a new nickname, gender, birthday and region are
 * saved to the stand-in and shown when the editor (and, for the region, the user page) opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Shared by all three tests; standIns().store gives each test the Store.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @After
    public void tearDown() throws Exception {
        // Runs after each test, even a failing one.
        VoiceLiveScreens.stop();
    }

    @Test
    public void editedNicknameGenderAndBirthdayAreSavedAndShownAgain() throws Exception {
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        // The user starts as gender m, so picking item 1 below has a change to save.
        Store.Row me = VoiceLiveScreens.user(store, "old name").with("gender", "m");
        VoiceLiveScreens.signIn(store, me);

        ActivityController<CommonFragmentActivity> station = VoiceLiveScreens.openStation(app);
        station.get().findViewById(R.id.imageview_edit).performClick();
        UserInfoEditActivity editor = VoiceLiveScreens.open(UserInfoEditActivity.class);

        editor.findViewById(R.id.layout_user_nickname).performClick();
        // The wait also checks for the nickname field, so an earlier dialog is not mistaken for
        // the nickname dialog.
        VoiceLiveScreens.waitFor("the nickname dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edittext_nickname) != null);
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.edittext_nickname)).setText("new name");
        nickname.findViewById(R.id.button_ok).performClick();

        editor.findViewById(R.id.layout_user_sex).performClick();
        ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.list_view_items);
        // Item 1 of the gender list is saved as f and shown as the voice_sex_girl string.
        genders.performItemClick(null, 1, 1);

        editor.findViewById(R.id.layout_user_birthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March: the date is shown as 2001.03.04 and
        // saved as 2001-03-04.
        birthday.updateDate(2001, 2, 4);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The editor shows dates with dots, while the row stores them with dashes, as the
        // assertions below check.
        VoiceLiveScreens.waitFor("the birthday shown", () -> "2001.03.04".equals(text(editor, R.id.textview_user_birthday)));
        editor.findViewById(R.id.relativelayout_save).performClick();
        // Saving is asynchronous, and screen_name is the row field that carries the nickname.
        VoiceLiveScreens.waitFor("the profile saved", () -> "new name".equals(me.getString("screen_name")));
        assertEquals("f", me.getString("gender"));
        assertEquals("2001-03-04", me.getString("birthday"));
        VoiceLiveScreens.waitFor("the editor closed", editor::isFinishing);

        // Back on the station, which refreshes the account's user when it starts again.
        station.pause().stop().restart().start().resume();
        // Waits on the station's nickname before opening the editor, so the editor reads the
        // refreshed user.
        VoiceLiveScreens.waitFor("the station refreshed", () -> "new name".equals(
                ((TextView) station.get().findViewById(R.id.textview_nickname)).getText().toString()));
        station.get().findViewById(R.id.imageview_edit).performClick();
        UserInfoEditActivity again = VoiceLiveScreens.open(UserInfoEditActivity.class);
        // These checks read the values loaded by a new editor instance, not the state left in the
        // first one.
        assertEquals("new name", text(again, R.id.textview_user_nickname));
        assertEquals(app.getString(R.string.voice_sex_girl), text(again, R.id.textview_user_sex));
        assertEquals("2001.03.04", text(again, R.id.textview_user_birthday));
    }

    /** A region picked in the editor is saved as ids and shown by name on the user page and in the editor again. */
    @Test
    public void aPickedRegionIsShownByName() throws Exception {
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        Store.Row me = VoiceLiveScreens.user(store, "someone");
        VoiceLiveScreens.signIn(store, me);
        ActivityController<CommonFragmentActivity> station = VoiceLiveScreens.openStation(app);
        station.get().findViewById(R.id.imageview_edit).performClick();
        UserInfoEditActivity editor = VoiceLiveScreens.open(UserInfoEditActivity.class);

        editor.findViewById(R.id.layout_user_location).performClick();
        // The country is picked first, then the province in the list that the country pick opens.
        pick(editor, "ChooseCountryFragment", "Japan");
        pick(editor, "ChooseProvinceFragment", "Tokyo");
        // The editor joins the country and province names with a space.
        VoiceLiveScreens.waitFor("the region shown", () -> "Japan Tokyo".equals(text(editor, R.id.textview_user_location)));
        editor.findViewById(R.id.relativelayout_save).performClick();
        // The row holds ids, not names, so the user page and the editor must turn them back into
        // names.
        VoiceLiveScreens.waitFor("the region saved", () -> "81".equals(me.getString("country")) && "13".equals(me.getString("province")));

        // Opens the user page by the user's id, outside the station.
        PageNavigator.openUserPage(app, me.getLong("id"));
        UserPageActivity page = VoiceLiveScreens.open(UserPageActivity.class);
        // The user page shows only the province name in its city field.
        VoiceLiveScreens.waitFor("the region on the user page", () -> "Tokyo".equals(text(page, R.id.textView_city_value)));

        station.pause().stop().restart().start().resume();
        // Polled on AccountManager's current user, because the station's reload is what refreshes
        // it.
        VoiceLiveScreens.waitFor("the station refreshed", () -> "Japan".equals(AccountManager.getCurrentUser().getCountryName()));
        station.get().findViewById(R.id.imageview_edit).performClick();
        UserInfoEditActivity again = VoiceLiveScreens.open(UserInfoEditActivity.class);
        // trim() allows for spaces around the joined text.
        assertEquals("Japan Tokyo", text(again, R.id.textview_user_location).trim());
    }

    /** Taps the row with the name in the region list the chooser fragment shows. */
    private static void pick(UserInfoEditActivity editor, String chooser, String name) throws Exception {
        // Chooser fragments are found by tag, and their views exist only after the transaction
        // runs, so the wait checks for both.
        VoiceLiveScreens.waitFor(chooser, () -> editor.getSupportFragmentManager().findFragmentByTag(chooser) != null
                && editor.getSupportFragmentManager().findFragmentByTag(chooser).getView() != null);
        ListView list = editor.getSupportFragmentManager().findFragmentByTag(chooser).getView().findViewById(R.id.city_select_lv);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Items in a country list are Place.Country; items in any other list are treated as
            // Place.Province.
            if (name.equals(item instanceof Place.Country ? ((Place.Country) item).name : ((Place.Province) item).name)) {
                // The first matching row is tapped. If no row matches, the AssertionError names
                // both the missing place and the chooser.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not in " + chooser);
    }

    /** A birthday after today is refused: a toast, and the shown birthday stays as it was. */
    @Test
    public void birthdayInTheFutureIsRefused() throws Exception {
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        // The user starts with a known birthday, which the refusal must leave in place.
        VoiceLiveScreens.signIn(store, VoiceLiveScreens.user(store, "someone").with("birthday", "1999-09-09"));
        ActivityController<CommonFragmentActivity> station = VoiceLiveScreens.openStation(app);
        // Waits until the account's user carries the birthday, so the editor opens already showing
        // it.
        VoiceLiveScreens.waitFor("the station's user refreshed",
                () -> "1999-09-09".equals(AccountManager.getCurrentUser().getBirthday()));
        station.get().findViewById(R.id.imageview_edit).performClick();
        UserInfoEditActivity editor = VoiceLiveScreens.open(UserInfoEditActivity.class);
        assertEquals("1999.09.09", text(editor, R.id.textview_user_birthday));

        editor.findViewById(R.id.layout_user_birthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow by the device calendar is after today whatever date the test runs on.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        birthday.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH),
                tomorrow.get(java.util.Calendar.DATE));
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The refusal is shown as a toast with the voice_set_right_date text.
        VoiceLiveScreens.waitFor("the refusal", () -> app.getString(R.string.voice_set_right_date)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The shown birthday keeps its earlier value.
        assertEquals("1999.09.09", text(editor, R.id.textview_user_birthday));
    }

    /**
     * Reads the text of a view by id, so the view must be a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
