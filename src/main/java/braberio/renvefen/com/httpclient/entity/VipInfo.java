/*
 * Describes one VIP offer: price, discount, months, start and end times, codes and display text.
 * It implements Parcelable so the offer can travel inside an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR rebuilds instances
 * from that stream.
 */
package braberio.renvefen.com.httpclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VipInfo implements Parcelable {

    /**
     *code
     */
    public int code;

    /**
     *id
     */
    public int id;

    /**
     *用户verId
     */
    public int userId;
    /**
     *名字
     */
    public String name;
    /**
     * 价格
     */
    public double price;
    /**
     *优惠
     */
    public double discount;
    /**
     *月数（享受月数）
     */
    public int month;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 为什么会员
     */
    public String mem;
    /**
     * VIP 权限ID
     */
    public int vipCode;
    /**
     * VIP等级ID detailCode
     */
    public int detailCode;

    /**
     * This list is neither written to nor read from the Parcel, so a VipInfo rebuilt through
     * CREATOR has list null.
     */
    public List<VipCode> list;
    /***
     * 优惠现价
     */
    public String advance;
    /**
     * 优惠现价
     */
    public String presentDes;

    /**
     * No-argument constructor for filling the public fields one by one.
     */
    public VipInfo() {
    }

    // Parcelled so that a chosen offer travels to the pay counter (PAY_COUNTER_PARCEDATA).
    protected VipInfo(Parcel in) {
        // The reads mirror writeToParcel one for one, with each int, string and double in the same
        // sequence. A new field must go in at the same position in both places, or every later
        // value is read into the wrong field.
        code = in.readInt();
        id = in.readInt();
        userId = in.readInt();
        name = in.readString();
        price = in.readDouble();
        discount = in.readDouble();
        month = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        mem = in.readString();
        vipCode = in.readInt();
        detailCode = in.readInt();
        advance = in.readString();
        presentDes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeDouble(discount);
        dest.writeInt(month);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(mem);
        dest.writeInt(vipCode);
        dest.writeInt(detailCode);
        dest.writeString(advance);
        dest.writeString(presentDes);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
        @Override
        public VipInfo createFromParcel(Parcel in) {
            return new VipInfo(in);
        }

        @Override
        public VipInfo[] newArray(int size) {
            return new VipInfo[size];
        }
    };
}
