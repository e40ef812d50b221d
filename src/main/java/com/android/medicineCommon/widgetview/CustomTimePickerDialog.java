/*
 * Shows a 24-hour time picker inside a dialog from Utils_CustomDialog and hands the chosen hour
 * and minute to OnTimeSelectedListener. The constructor prepares the picker and the complete
 * button. The caller sets a listener and calls show, and pressing the button reports the time and
 * dismisses the dialog.
 */
package com.android.medicineCommon.widgetview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.Date;

public class CustomTimePickerDialog {

    private Activity activity;
    private TimePicker timePicker;
    private NiftyDialogBuilder dialog;
    private OnTimeSelectedListener onTimeSelectedListener;

    public interface OnTimeSelectedListener {

        void onTimeSelected(int hour, int minute);

    }

    public CustomTimePickerDialog(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View content = inflater.inflate(R.layout.dialog_custom_timepicker, null);
        timePicker = content.findViewById(R.id.timepicker);
        timePicker.setIs24HourView(true);
        // Starts on the device's current local hour; the minute is left at whatever the picker
        // starts with.
        timePicker.setCurrentHour(new Date().getHours());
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
                                      // Hour falls in the 0 to 23 range because of the 24-hour
                                      // view set above.
                                      int hour = timePicker.getCurrentHour();
                                      int minute = timePicker.getCurrentMinute();

                                      // Without a listener the selection is dropped, but the
                                      // dialog still dismisses.
                                      if (onTimeSelectedListener != null) {
                                          onTimeSelectedListener.onTimeSelected(hour, minute);
                                      }
                                      dismiss();
                                  }
                              },
                              null);
    }

    /**
     * Despite its name, this registers the time listener, and a later call replaces the earlier
     * one.
     */
    public void setOnDateSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public void show() {
        if (!activity.isFinishing()) { dialog.show(); }
    }

    /**
     * Like show, this does nothing once the activity is finishing.
     */
    public void dismiss() {
        if (!activity.isFinishing()) { dialog.dismiss(); }
    }

}
