/*
 * Holds two result values, a task-changed flag and an integer score, each read and written only
 * through plain accessors; everything else comes from MedicineBaseModelBody.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * @Description: 微信分享保存回调结果
 */
public class BN_SaveLogBody  extends MedicineBaseModelBody {

    private boolean taskChanged;//任务是否完成
    private int score;//积分

    public boolean isTaskChanged() {
        return taskChanged;
    }

    public void setTaskChanged(boolean taskChanged) {
        this.taskChanged = taskChanged;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
