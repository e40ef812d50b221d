/*
 * Response body listing circles as BN_GetTeamHotInfo_Circle entries; the list stays null until
 * setTeamInfoList runs, so readers should check before iterating.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AllTeamList extends MedicineBaseModelBody {


    private List<BN_GetTeamHotInfo_Circle> teamInfoList;

    public List<BN_GetTeamHotInfo_Circle> getTeamInfoList() {
        return teamInfoList;
    }

    public void setTeamInfoList(List<BN_GetTeamHotInfo_Circle> teamInfoList) {
        this.teamInfoList = teamInfoList;
    }
}
