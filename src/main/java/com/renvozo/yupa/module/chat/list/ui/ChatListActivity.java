/*
 * Hosts the chat list screen: with no logged-in account it hands off to the host app's login and
 * closes itself; otherwise it inflates its layout, turns on a translucent status bar and adds the
 * list fragment.
 */
package com.renvozo.yupa.module.chat.list.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.R;

public class ChatListActivity extends BaseVoiceLiveActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AccountManager.isLoggedIn()) {
			HostAppService.login(this);
			finish();
			return;
		}
		setContentView(R.layout.bu);
		setTranslucentStatusBar(true);
		addFragment(R.id.b_, ChatListFragment.newInstance());
	}

}
