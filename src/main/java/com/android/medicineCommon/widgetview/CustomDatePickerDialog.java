/*
 * Shows a date picker inside a dialog built by Utils_CustomDialog and reports the chosen date
 * through OnDateSelectedListener. The constructor inflates the layout, may preset the date and
 * wires the dialog's complete button. Callers then set bounds or a listener and call show.
 * Pressing the button reads the picker, logs the date, notifies the listener if one is set and
 * dismisses the dialog.
 */
package com.android.medicineCommon.widgetview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.android.debugLogUtils.DebugLog;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.utilsView.MyDatePicker;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.Locale;

public class CustomDatePickerDialog {

    private Activity activity;
    private DatePicker datePicker;
    private NiftyDialogBuilder dialog;
    private OnDateSelectedListener onDateSelectedListener;

    public interface OnDateSelectedListener {

        void onDateSelected(int year, int month, int day);

    }

    /**
     * Passes zeros, so the preset check in the main constructor fails and the picker keeps its own
     * starting date.
     */
    public CustomDatePickerDialog(Activity activity) {
        this(activity, 0, 0, 0);
    }

    /**
     * month follows the picker's zero-based convention, so 0 means January.
     */
    public CustomDatePickerDialog(Activity activity, int year, int month, int day) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View content = inflater.inflate(R.layout.dialog_custom_datepicker, null);
        datePicker = (MyDatePicker) content.findViewById(R.id.datepicker);
        // The date is applied only if year and day are non-zero; month 0 is January, so it is
        // accepted as a valid preset month.
        if (year != 0 && day != 0) { datePicker.updateDate(year, month, day); }
        dialog = Utils_CustomDialog.getInstance(activity)
                .createDialog(null,
                              Utils_CustomDialog.Dialog_Level.INFO,
                              null,
                              activity.getResources()
                                      .getString(R.string.complete),
                              null,
                              content,
                              new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      // Values come straight from the picker; month is zero-based,
                                      // so a choice in March arrives as 2.
                                      int year = datePicker.getYear();
                                      int month = datePicker.getMonth();
                                      int day = datePicker.getDayOfMonth();

                                      DebugLog.v(String.format(Locale.getDefault(),
                                                               "%d-%d-%d",
                                                               year,
                                                               month,
                                                               day));

                                      // With no listener set, the choice is only logged, and the
                                      // dialog still closes.
                                      if (onDateSelectedListener != null) {
                                          onDateSelectedListener.onDateSelected(year,
                                                                                month,
                                                                                day);
                                      }
                                      dismiss();
                                  }
                              },
                              null);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /**
     * Skipped while the activity is finishing, so no dialog is shown over a closing window.
     */
    public void show() {
        if (!activity.isFinishing()) { dialog.show(); }
    }

    public void dismiss() {
        if (!activity.isFinishing()) { dialog.dismiss(); }
    }

    public void setMinDate(long mindate) {
        // The lower bound is set 10,000 ms before the given time, so passing the current time in
        // milliseconds places the limit 10 seconds in the past.
        datePicker.setMinDate(mindate - 10000L);
    }

    public void setMaxDate(long maxdate) {
        datePicker.setMaxDate(maxdate);
    }

    public void setYear(int year, int month, int day) {
        // Sets the date through init with a null listener, so this call attaches no date-change
        // callback; month is zero-based.
        datePicker.init(year, month, day, null);
    }

}
