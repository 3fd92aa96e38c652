package com.velvolio.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the velvolio (Junfutong) WAP-pay SDK's order description (a billing service, not to
 * be had), which its PayWebViewActivity receives as the extra "wapPay". The app reads nothing of
 * it, so it carries nothing.
 */
public class WapPayInfo implements Parcelable {

    public static final Creator<WapPayInfo> CREATOR = new Creator<WapPayInfo>() {
        @Override
        public WapPayInfo createFromParcel(Parcel in) {
            return new WapPayInfo();
        }

        @Override
        public WapPayInfo[] newArray(int size) {
            return new WapPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
