/*
 * Pairs the feedback screen's view with its presenter. The view shows a submission state code and
 * a cancelable flag; the presenter submits the feedback text and a contact detail.
 */
package com.renvozo.yupa.module.profile.feedback.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

public interface FeedbackContract {
    interface FeedbackView extends MvpView<FeedbackSubmitter> {
        void showResult(int result, boolean cancelable);
    }

    interface FeedbackSubmitter extends MvpPresenter {
        void submit(String feedback, String contactWay);
    }
}
