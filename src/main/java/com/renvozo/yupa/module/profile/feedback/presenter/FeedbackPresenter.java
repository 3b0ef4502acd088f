/*
 * Checks the feedback input, sends it through UserApi and reports progress to the attached view as
 * result codes: 0 while sending, 1 on failure and 2 on success. A submitting flag blocks
 * overlapping requests. On success a non-cancelable hint dialog appears, and its OK button tells
 * the view to close; detachView dismisses that dialog.
 */
package com.renvozo.yupa.module.profile.feedback.presenter;

import android.text.TextUtils;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.yupa.R;
import com.renvozo.yupa.data.http.api.UserApi;
import com.renvozo.yupa.module.profile.feedback.contract.FeedbackContract;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackSubmitter {

    /**
     * Set before the request and cleared in either callback, so repeated taps while a request is
     * pending return early.
     */
    private boolean submitting;
    private HintDialog dialog;

    @Override
    public void submit(String feedback, String contactWay) {
        // Checks run in this order, each with its own toast: blank feedback, then blank contact,
        // then no network. Input made only of whitespace counts as blank.
        if(feedback == null || feedback.trim().isEmpty()){
            ToastUtils.showToast(R.string.f3);
            return;
        }else if(contactWay == null || contactWay.trim().isEmpty()){
            ToastUtils.showToast(R.string.fa);
            return;
        }else if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils.showToast(R.string.po);
            return;
        }else if(submitting){
            return;
        }
        submitting = true;
        view.showResult(0, true);
        UserApi.sendFeedback(feedback, contactWay, result -> {
            if(!isViewAttached()){
                return;
            }
            // A non-cancelable result makes the fragment hide its sending tip before the success
            // dialog opens.
            view.showResult(2, false);
            showDialog();
            submitting = false;
        }, (code, message, response) -> {
            if(!isViewAttached()){
                return;
            }
            // With no server message the view shows its own failure tip. With a message, the tip
            // is hidden and the server text is toasted instead.
            if(TextUtils.isEmpty(message)){
                view.showResult(1, true);
            }else{
                view.showResult(1, false);
                ToastUtils.showToast(message);
            }
            submitting = false;
        });
    }

    private void showDialog(){
        // Stops a second success from stacking another dialog on top of the one already showing.
        if(dialog != null && dialog.isShowing()){
            return;
        }
        dialog = new HintDialog.Builder(view.getContext())
                .setCancelable(false)
                .setTitle(R.string.f2)
                .setMessage(R.string.f8)
                .setCancelButton("", null)
                .setOkButton(R.string.gb, view -> {
                    // The lambda's parameter is named view and hides the presenter's field, so
                    // this.view is needed here. A cancelable result 2 makes the fragment close the
                    // page.
                    this.view.showResult(2, true);
        }).build();
        dialog.show();
    }

    @Override
    public void detachView() {
        super.detachView();
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
