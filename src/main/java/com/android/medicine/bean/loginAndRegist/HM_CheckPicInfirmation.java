/*
 * Parameter model with a mobile number, an integer type and an image code. All three are public
 * fields filled once by the constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

public class HM_CheckPicInfirmation extends HttpParamsModel{
    public String mobile;
    public int  type;
    public String  imageCode;

    public HM_CheckPicInfirmation(String mobile, int type, String imageCode) {
        this.mobile = mobile;
        this.type = type;
        this.imageCode = imageCode;
    }
}
