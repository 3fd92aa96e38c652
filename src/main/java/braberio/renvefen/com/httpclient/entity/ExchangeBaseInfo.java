/*
 * Carries three long amounts and implements Parcelable, so Android can pass it between components
 * as a Bundle extra. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the static hook Android uses to call that
 * constructor or to allocate typed arrays.
 */
package braberio.renvefen.com.httpclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeBaseInfo implements Parcelable{

    /**
     * awaitCoupons : 3430
     * awaitMoney : 343
     * todayAwaitMoney : 0
     */
    private long awaitCoupons;
    private long awaitMoney;
    private long todayAwaitMoney;

    public long getAwaitCoupons() {
        return awaitCoupons;
    }

    public void setAwaitCoupons(long awaitCoupons) {
        this.awaitCoupons = awaitCoupons;
    }

    public long getAwaitMoney() {
        return awaitMoney;
    }

    public void setAwaitMoney(long awaitMoney) {
        this.awaitMoney = awaitMoney;
    }

    public long getTodayAwaitMoney() {
        return todayAwaitMoney;
    }

    public void setTodayAwaitMoney(long todayAwaitMoney) {
        this.todayAwaitMoney = todayAwaitMoney;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.awaitCoupons);
        dest.writeLong(this.awaitMoney);
        dest.writeLong(this.todayAwaitMoney);
    }

    public ExchangeBaseInfo() {
    }

    /**
     * Reads the three longs in write order. If the two orders differ, values land silently in the
     * wrong fields, because a long is read back as a long whatever field it came from.
     */
    protected ExchangeBaseInfo(Parcel in) {
        this.awaitCoupons = in.readLong();
        this.awaitMoney = in.readLong();
        this.todayAwaitMoney = in.readLong();
    }

    /**
     * Android looks up this exact public static field named CREATOR when it unparcels the class.
     * Removing or renaming it makes unparcelling fail at run time.
     */
    public static final Parcelable.Creator<ExchangeBaseInfo> CREATOR = new Parcelable.Creator<ExchangeBaseInfo>() {
        @Override
        public ExchangeBaseInfo createFromParcel(Parcel source) {
            return new ExchangeBaseInfo(source);
        }

        @Override
        public ExchangeBaseInfo[] newArray(int size) {
            return new ExchangeBaseInfo[size];
        }
    };
}
