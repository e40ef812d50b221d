/*
 * Request parameters for collecting an object: token, object id and an int object type, stored as
 * given.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_MbrCollection extends HttpParamsModel{

    public String token;
    public String objID;
    public int objType;

    public HM_MbrCollection(String token , String objID , int objType){
        this.token = token;
        this.objID = objID;
        this.objType = objType;
    }

}
