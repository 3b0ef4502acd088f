package com.renvozo.voicelive.module.user.useredit.ui.dialog;

import android.content.Context;

/**
 * The platform's date picker for the birthday: opens on the given date (month from 0, as
 * Calendar counts) and hands the picked date back the same way.
 */
public class DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }

    public static void show(Context context, int year, int month, int day, OnDateSetListener listener) {
        new android.app.DatePickerDialog(context, (picker, pickedYear, pickedMonth, pickedDay) ->
                listener.onDateSet(pickedYear, pickedMonth, pickedDay), year, month, day).show();
    }
}
