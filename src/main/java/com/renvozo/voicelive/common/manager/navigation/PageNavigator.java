/*
 * Opens the module's ordinary pages. Fragment screens are hosted in CommonFragmentActivity, which
 * receives the fragment class name, an optional argument bundle and a keyboard option. User pages
 * are offered to the host app first and fall back to the local UserPageActivity only when the host
 * declines. Follow and fan lists pass the user id under the same "voice_user_id" key that the user
 * page uses.
 */
package com.renvozo.voicelive.common.manager.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renvozo.voicelive.module.common.ui.CommonFragmentActivity;
import com.renvozo.voicelive.module.home.main.ui.HomePageActivity;
import com.renvozo.voicelive.module.home.search.ui.SearchVoiceLiveActivity;
import com.renvozo.voicelive.module.user.fans.ui.FansFragment;
import com.renvozo.voicelive.module.user.follow.ui.MyFollowFragment;
import com.renvozo.voicelive.module.user.myradiostation.ui.MyRadioStationFragment;
import com.renvozo.voicelive.module.user.userpage.ui.UserPageActivity;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

public class PageNavigator {

    public static void openFragment(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        openFragmentWithKeyboardOption(context, fragmentClass, args, false);
    }

    public static void openFragmentWithKeyboardOption(Context context, Class<? extends Fragment> fragmentClass,
                                                      Bundle args, boolean hideKeyBoardOnTouchOutside) {
        // A null context or class returns silently.
        if (context == null || fragmentClass == null) return;
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        // The fragment is named by its class name, so the host activity has to recreate it by
        // reflection.
        intent.putExtra("fragment_name", fragmentClass.getName());
        intent.putExtra("common_activity_hide_key_board_touch_outside", hideKeyBoardOnTouchOutside);
        // When args is null the extra is left out entirely rather than sent empty.
        if (args != null) {
            intent.putExtra("common_activity_arguments", args);
        }
        // No new-task flag is set here, so a non-Activity context would fail to start the
        // activity.
        context.startActivity(intent);
    }

    public static void openHomePage(Context context) {
        Intent intent = new Intent(context, HomePageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSearch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchVoiceLiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUserPage(Context context, long uid) {
        if (context == null) {
            return;
        }

        // A true result means the host app showed its own page, so the local activity is skipped.
        // -1L stands for no follow-list target.
        if (HostAppService.startUserPageActivity(context, uid, -1L)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, UserPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("voice_user_id", uid);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUserPageFromFollow(Context context, long uid, long targetId) {
        if (context == null) {
            return;
        }

        if (HostAppService.startUserPageActivity(context, uid, targetId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, UserPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("voice_user_id", uid);
        // The extra key lets the page know which followed user it was opened from.
        bundle.putLong("userIdFromFollowList", targetId);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openMyFollow(Context context, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("voice_user_id", uid);
        openFragment(context, MyFollowFragment.class, bundle);
    }


    public static void openFans(Context context, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("voice_user_id", uid);
        openFragment(context, FansFragment.class, bundle);
    }

    public static void openMyRadioStation(Context context) {
        // Passes an empty bundle, so the fragment always receives arguments.
        openFragment(context, MyRadioStationFragment.class, new Bundle());
    }
}
