/*
 * Lets the user edit a profile signature in a text box and hands the trimmed result back through a
 * SignatureCallback. The starting text comes from the "signature" argument. A TextWatcher records
 * an overflowing span in onTextChanged and deletes it in afterTextChanged, which cuts inserted
 * text that would bring the box to eight or more line breaks. The same watcher shows a negative
 * count once the trimmed text is longer than 100 characters. OK either asks the presenter to
 * report a too-long signature or passes the text to the callback, and the back arrow pops the
 * fragment off the back stack.
 */
package com.renvozo.voicelive.module.user.useredit.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.user.useredit.contract.SignatureContract;
import com.renvozo.voicelive.module.user.useredit.presenter.SignatureFragmentPresenter;

public class SignatureFragment extends MvpBaseFragment<SignatureFragmentPresenter, SignatureContract.SignaturePresenter>
        implements SignatureContract.SignatureView {
    public static String className = "com.renvozo.voicelive.module.user.useredit.ui.SignatureFragment";

    @BindView(R.id.et_signature)
    EditText editTextSignature;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.tv_num_tip)
    TextView textViewNumTip;
    @BindView(R.id.textview_ok)
    TextView textViewOk;
    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNaviationBack;

    private View rootView;
    private Unbinder unbinder;

    /**
     * Limit on the trimmed length, used by both the counter and the OK check. For example, 103
     * trimmed characters show "-3" in the tip and OK is refused.
     */
    private final int maxLength = 100;
    private final String lineBreak = "\n";

    /**
     * Receives the saved signature; it must be set through setCallback before OK is pressed, since
     * the click handler calls it directly.
     */
    public SignatureCallback callback;

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The fragment keeps its root view when its view is recreated. The cached view is detached
        // from its old parent and bound again, since onDestroyView unbinds it. setupInput and
        // setListeners run only on first inflation, because the listeners stay attached to the
        // kept views.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
            this.unbinder = ButterKnife.bind(this, this.rootView);
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.voice_fragment_input_signature, container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);

        setupInput();
        setListeners();

        applyStatusBarPadding(layoutContent);

        return this.rootView;
    }

    private void setListeners() {
        editTextSignature.addTextChangedListener(textWatcher);

        // Returning true consumes every editor action, so the keyboard's action key has no further
        // effect.
        editTextSignature.setOnEditorActionListener((view, actionId, event) -> {
            return true;
        });

        textViewOk.setOnClickListener((view) -> {
            // Length is measured after trim, so surrounding spaces and line breaks don't count
            // toward the limit, and the trimmed text is what the callback receives.
            if (editTextSignature.getText().toString().trim().length() > maxLength) {
                presenter.showSignatureTooLong();
            } else {
                callback.onSignatureSaved(editTextSignature.getText().toString().trim());
            }
        });

        imageViewNaviationBack.setOnClickListener((view) -> goBack());
    }

    private void setupInput() {
        final Bundle bundle = getArguments();
        // Without arguments the box stays empty, and neither focus nor the soft keyboard is
        // requested.
        if (bundle == null) {
            return;
        }

        editTextSignature.setText(bundle.getString("signature"));

        editTextSignature.setFocusable(true);
        editTextSignature.setFocusableInTouchMode(true);
        editTextSignature.requestFocus();

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        }

        // Span of just-inserted text to delete, recorded by onTextChanged and consumed by
        // afterTextChanged; -1 means nothing is pending. Deletion waits for afterTextChanged
        // because the text must not be modified inside onTextChanged.
        private int overflowStart = -1;
        private int overflowEnd = -1;

        @Override
        public void onTextChanged(final CharSequence sequence, int start, int before, int count) {
            final String inputString = sequence.toString();
            // newLineCount counts line breaks outside the inserted range [start, start+count), and
            // newLineAfter counts those inside it. Example: with six breaks already present,
            // pasting "a\nb\nc" at the end gives 6 + 2 = 8. The search then looks for the second
            // inserted break (8 - 6 = 2) and removes everything from it to the insertion end,
            // leaving "a\nb" and seven breaks in total.
            int newLineCount = countNewlines(inputString, 0, start);
            int inputEndIndex = start + count;
            newLineCount += countNewlines(inputString, inputEndIndex, inputString.length());
            int newLineAfter = countNewlines(inputString, start, inputEndIndex);

            // Too many line breaks: mark the inserted text from the first surplus line break on for removal
            if ((newLineCount + newLineAfter) >= 8) {
                // If eight or more breaks already lie outside the insertion, lineToFind is zero or
                // less, overflowStart becomes -1 and nothing is deleted.
                overflowStart = findNewlineIndex(sequence, 8 - newLineCount, start, inputEndIndex);
                overflowEnd = inputEndIndex;
            }
        }

        // Counts occurrences of lineBreak at indices in [start, end), stepping past each match.
        private int countNewlines(CharSequence sequence, int start, int end) {
            String string = sequence.toString();
            int total = 0;

            int index = start;
            while ((index = string.indexOf(lineBreak, index)) != -1) {
                if (index < end) {
                    total++;
                    index++;
                } else {
                    break;
                }
            }
            return total;
        }

        // Returns the index of the lineToFind-th line break in [start, end), or -1 when lineToFind
        // is not positive or the range holds fewer breaks.
        private int findNewlineIndex(CharSequence sequence, int lineToFind, int start, int end) {
            if (lineToFind <= 0) {
                return -1;
            }

            String string = sequence.toString();
            int total = 0;
            int newlineIndex = -1;
            int index = start;
            while ((index = string.indexOf(lineBreak, index)) != -1) {
                if (index < end) {
                    newlineIndex = index;
                    total++;
                    index++;
                    if (total == lineToFind) {
                        break;
                    }
                } else {
                    newlineIndex = -1;
                    break;
                }
            }
            return (total == lineToFind) ? newlineIndex : -1;
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            if (editable == null) {
                return;
            }

            // The tip shows the overshoot as a negative number only while the trimmed text is
            // longer than maxLength, and is blank otherwise.
            long size = editable.toString().trim().length();
            if (size > maxLength) {
                if (textViewNumTip != null) {
                    textViewNumTip.setText(String.valueOf(maxLength - size));
                }
            } else {
                if (textViewNumTip != null) {
                    textViewNumTip.setText("");
                }
            }

            if (overflowStart >= 0 && overflowEnd >= 0) {
                int selectionStart = overflowStart;
                int selectionEnd = overflowEnd;

                // The pending span is cleared before delete, because the delete fires this watcher
                // again and would otherwise repeat the deletion.
                overflowStart = -1;
                overflowEnd = -1;
                if (editable != null) {
                    editable.delete(selectionStart, selectionEnd);
                }

            }
        }
    };

    public void setCallback(SignatureCallback callback) {
        this.callback = callback;
    }

    public interface SignatureCallback {
        void onSignatureSaved(String signature);
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    public void goBack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView. The binding clears the view fields and refuses a
        // second unbind.
        this.unbinder.unbind();
    }
}
