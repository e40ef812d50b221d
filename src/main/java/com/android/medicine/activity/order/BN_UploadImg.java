/*
 * Plain mutable holder that pairs an upload URL string with an integer index. Both are set by the
 * constructor and can be replaced through setters, with no checks.
 */
package com.android.medicine.activity.order;

public class BN_UploadImg {
     private String upLoadUrll;
     private int index;

     public BN_UploadImg(String upLoadUrll, int index) {
          this.upLoadUrll = upLoadUrll;
          this.index = index;
     }

     public String getUpLoadUrll() {
          return upLoadUrll;
     }

     public void setUpLoadUrll(String upLoadUrll) {
          this.upLoadUrll = upLoadUrll;
     }

     public int getIndex() {
          return index;
     }

     public void setIndex(int index) {
          this.index = index;
     }
}
