/*
 * Feedback form with two length-limited inputs, live character counters, a back button and a
 * submit control whose color shows whether both inputs hold non-blank text. Tapping submit passes
 * the raw texts to the presenter, which answers through showResult. showResult either drives one
 * reusable LoadingDialog through showTip or closes the page. The inflated root view is kept when
 * the fragment's view is recreated and is rebound each time. onDestroyView unbinds, dismisses the
 * dialog and clears pending delayed tasks.
 */
package com.renvozo.yupa.module.profile.feedback.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.common.utils.ViewUtils;
import com.renvozo.voicelive.common.view.loading.LoadingDialog;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.view.LimitEditText;
import com.renvozo.yupa.module.profile.feedback.contract.FeedbackContract;
import com.renvozo.yupa.module.profile.feedback.presenter.FeedbackPresenter;

public class FeedbackFragment
        extends MvpBaseFragment<FeedbackPresenter, FeedbackContract.FeedbackSubmitter>
        implements FeedbackContract.FeedbackView {

    @BindView(R.id.i7)
    ImageView imageViewBack;
    @BindView(R.id.vr)
    TextView textViewCommit;
    @BindView(R.id.lo)
    FrameLayout layoutQuestionSuggestion;
    @BindView(R.id.ei)
    LimitEditText editTextQuestionSuggestion;
    @BindView(R.id.l2)
    FrameLayout layoutContractWay;
    @BindView(R.id.eh)
    LimitEditText editTextContractWay;
    @BindView(R.id.vv)
    TextView textViewFeedbackContentCount;
    @BindView(R.id.vs)
    TextView textViewContractWayContentCount;


    private Unbinder unbinder;
    private View rootView;
    private LoadingDialog loadingDialog;

    /**
     * Main-thread handler for the delayed hiding of the failure tip. Its queue is cleared in
     * onDestroyView, so no task runs after the views are gone.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the kept root skips initViews, so the listeners set on first inflation stay
        // attached to the same widget objects.
        if (rootView != null) {
            // The kept view may still sit in the previous container, and a view that has a parent
            // cannot be added to another one, so it is detached first.
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            // onDestroyView 时执行过unbinder.unbind()，需重新绑定，否则切换页面时控件为null
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.ca, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound fields to null and throws if called twice, so every onCreateView
        // must rebind before this runs.
        unbinder.unbind();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void initViews() {
        imageViewBack.setOnClickListener(v -> closePage2());
        textViewCommit.setOnClickListener(v -> {
            // Text is passed untrimmed; the presenter does the trimming and the emptiness checks.
            presenter.submit(editTextQuestionSuggestion.getText().toString(), editTextContractWay.getText().toString());
        });
        // Sets the submit color for the starting, empty state before any text has changed.
        updateCommitButton();

        ViewUtils.setRoundedBackground(layoutQuestionSuggestion, 5, getResources().getColor(R.color.bw), 0, 0);
        // The counter is built from the R.string.f7 format with the current count and this limit,
        // for example 12 and 500. The 500 in onCountChanged must match this value.
        editTextQuestionSuggestion.setMaxTextCount(500);
        editTextQuestionSuggestion.setTextCountListener(new LimitEditText.TextCountListener() {
            @Override
            public void onCountChanged(int count) {
                textViewFeedbackContentCount.setText(String.format(getResources().getString(R.string.f7), count, 500));
                updateCommitButton();
            }

            @Override
            public void onLimitStateChanged(boolean limit) {
                textViewFeedbackContentCount.setTextColor(getResources().getColor(limit ? R.color.br : R.color.be));
            }
        });

        ViewUtils.setRoundedBackground(layoutContractWay, 5, getResources().getColor(R.color.bw), 0, 0);
        // Same counter pattern, with a 30-character limit for the contact field.
        editTextContractWay.setMaxTextCount(30);
        editTextContractWay.setTextCountListener(new LimitEditText.TextCountListener() {
            @Override
            public void onCountChanged(int count) {
                textViewContractWayContentCount.setText(String.format(getResources().getString(R.string.f7), count, 30));
                updateCommitButton();
            }

            @Override
            public void onLimitStateChanged(boolean limit) {
                textViewContractWayContentCount.setTextColor(getResources().getColor(limit ? R.color.br : R.color.be));
            }
        });
    }

    private void updateCommitButton() {
        // True only when both trimmed texts are non-empty; "   " in either field leaves it false.
        // Only the color changes, so taps still reach the presenter, which checks the input again.
        boolean enabled = !editTextQuestionSuggestion.getText().toString().trim().isEmpty() && !editTextContractWay.getText().toString().trim().isEmpty();
        textViewCommit.setTextColor(getResources().getColor(enabled ? R.color.b4 : R.color.bb));
    }


    @Override
    public void showResult(int result, boolean cancelable) {
        // Any non-cancelable result only hides the tip, whatever its code.
        if (!cancelable) {
            showTip(0, 0, false);
            return;
        }

        // Code 0 shows the sending message with image id 0 and leaves the dialog open until a
        // later result.
        if (result == 0) {
            showTip(0, R.string.f1, true);
        } else if (result == 1) {
            showTip(R.mipmap.ee, R.string.f0, true);
            // The failure tip hides itself after 3000 ms; onDestroyView removes this callback if
            // the view goes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTip(0, 0, false);
                }
            }, 3000);
        } else if (result == 2) {
            closePage2();
        } else {
            closePage2();
        }
    }

    public void showTip(@DrawableRes int imageResId, @StringRes int messageId, boolean show) {
        // Returns when the fragment's view is not active, so no dialog opens for a screen that has
        // been torn down.
        if (!isViewActive()) {
            return;
        }
        if (show) {
            // A dialog that is already showing is updated in place instead of being shown again.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setMessageVisible(true);
                loadingDialog.setImageOrLoading(imageResId);
                loadingDialog.setMessageRes(messageId);
                return;
            }
            // Created once, on first use, and reused for every later tip.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getHostActivity());
            }
            loadingDialog.setMessageVisible(true);
            loadingDialog.setImageOrLoading(imageResId);
            loadingDialog.setMessageRes(messageId);
            loadingDialog.show();
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void closePage2() {
        closePage();
    }
}
