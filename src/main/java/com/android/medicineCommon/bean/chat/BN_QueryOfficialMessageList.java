/*
 * Body holding a list of BN_QueryOfficialMessageInfo entries, null until setOfficialMessageList is
 * called.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryOfficialMessageList extends MedicineBaseModelBody {

    /**
     * @param officialMessageList the officialMessageList to set
     */
    public void setOfficialMessageList(List<BN_QueryOfficialMessageInfo> officialMessageList) {
        this.officialMessageList = officialMessageList;
    }

    /**
     * @return the officialMessageList
     */
    public List<BN_QueryOfficialMessageInfo> getOfficialMessageList() {
        return officialMessageList;
    }

    /**
     * The setter stores the caller's list and the getter returns that same list, so changes made
     * through either reference show up in both.
     */
    private List<BN_QueryOfficialMessageInfo> officialMessageList;

}
