/*
 * An EditText that cuts its text to maxTextCount characters, 500 unless setMaxTextCount changes
 * it, and reports each length change to an optional listener. Every constructor installs the same
 * watcher.
 */
package com.renvozo.yupa.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 字数限制的EditText
 */
public class LimitEditText extends AppCompatEditText {
  private int maxTextCount = 500;
  private TextCountListener textCountListener;

  public LimitEditText(Context context) {
    super(context);
    installTextWatcher(context);
  }

  public LimitEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    installTextWatcher(context);
  }

  public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    installTextWatcher(context);
  }

  /**
   * A new limit applies from the next text change; text that is already longer stays until then.
   */
  public void setMaxTextCount(int maxCount) {
    maxTextCount = maxCount;
  }

  private void installTextWatcher(Context context) {
    addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is reported before trimming. With a limit of 500, pasting up to 520 reports
        // true and 520. Then setText re-enters this method and reports true and 500, which needs
        // no further cut.
        int length = s.length();
        if (textCountListener != null) {
          textCountListener.onLimitStateChanged(length >= maxTextCount);
          textCountListener.onCountChanged(length);
        }
        if (length > maxTextCount) {
          setText(s.subSequence(0, maxTextCount));
          // setText moves the cursor, so it is placed at the end of the trimmed text.
          setSelection(getText().length());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  public void setTextCountListener(TextCountListener textCountListener) {
    this.textCountListener = textCountListener;
  }

  public interface TextCountListener {
    void onLimitStateChanged(boolean reachLimit);

    void onCountChanged(int count);
  }
}
