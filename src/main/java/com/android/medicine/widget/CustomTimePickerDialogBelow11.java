/*
 * Time picker dialog whose minute snaps to a multiple of TIME_PICKER_INTERVAL each time the user
 * changes it, and which sets its own title on every change.
 */
package com.android.medicine.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * 分钟按固定间隔取整的时间选择对话框
 */
public class CustomTimePickerDialogBelow11 extends TimePickerDialog {

  /**
   * All rounding uses this step. 60 must divide evenly by it, or rounding up past 55 would not
   * land exactly on 60 and wrap.
   */
  public static final int TIME_PICKER_INTERVAL = 5;
  private boolean mIgnoreEvent = false;

  public CustomTimePickerDialogBelow11(Context context, int theme, OnTimeSetListener callBack,
      int hourOfDay, int minute, boolean is24HourView) {
    // This overload passes the minute as given, like the other constructor.
    super(context, theme, callBack, hourOfDay, minute, is24HourView);

  }

  public CustomTimePickerDialogBelow11(Context context, OnTimeSetListener callBack, int hourOfDay,
      int minute, boolean is24HourView) {
    super(context, callBack, hourOfDay, minute, is24HourView);
  }

  @Override
  public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
    super.onTimeChanged(timePicker, hourOfDay, minute);

    // Runs on every change, so any other title is replaced as soon as the user moves the picker.
    setTitle("设置时间");

    if (!mIgnoreEvent) {
      minute = getRoundedMinute(minute);

      // 避免设置分钟时再次触发回调
      mIgnoreEvent = true;
      timePicker.setCurrentMinute(minute);
      mIgnoreEvent = false;
    }
  }

  /**
   * Examples with step 5: 7 has floor 5 and is not floor+1, so it becomes 5; 6 equals floor+1, so
   * it becomes 10; 59 becomes 55; exact multiples are returned unchanged.
   */
  public static int getRoundedMinute(int minute) {
    if (minute % TIME_PICKER_INTERVAL != 0) {
      int minuteFloor = minute - (minute % TIME_PICKER_INTERVAL);
      minute = minuteFloor + (minute == minuteFloor + 1 ? TIME_PICKER_INTERVAL : 0);
      // Reached only from 56, which is 55 plus one step; the minute wraps to 0 and the hour is
      // left unchanged.
      if (minute == 60)
        minute = 0;
    }
    return minute;
  }


}
