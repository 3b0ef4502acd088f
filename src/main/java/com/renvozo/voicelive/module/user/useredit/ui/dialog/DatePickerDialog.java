package com.renvozo.voicelive.module.user.useredit.ui.dialog;

import android.content.Context;

/**
 * The birthday picker: the platform date picker opened at a date; the chosen date goes to the
 * listener with the platform's 0-based month.
 */
public class DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }

    public static android.app.DatePickerDialog show(Context context, int year, int monthOfYear, int dayOfMonth,
                                                    OnDateSetListener listener) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                (picker, y, m, d) -> listener.onDateSet(y, m, d), year, monthOfYear, dayOfMonth);
        dialog.show();
        return dialog;
    }
}
