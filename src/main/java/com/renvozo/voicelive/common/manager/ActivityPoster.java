/*
 * Wraps an activity in a Runnable so LiveManager can post showLiveWindow to its Handler and run it
 * on a later turn of that Handler's thread, not inside the join callback.
 */
package com.renvozo.voicelive.common.manager;

import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * Runnable that calls {@link BaseVoiceLiveActivity#showLiveWindow()} on the given activity.
 */
final class ActivityPoster implements Runnable {

  private final BaseVoiceLiveActivity activity;

  private ActivityPoster(BaseVoiceLiveActivity activity) {
    this.activity = activity;
  }

  static Runnable create(BaseVoiceLiveActivity activity) {
    return new ActivityPoster(activity);
  }

  @Override
  public void run() {
    activity.showLiveWindow();
  }
}
