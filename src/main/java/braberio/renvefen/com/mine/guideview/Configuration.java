/*
 * Holds the display options for a guide overlay and packs part of them into an Android Parcel. The
 * options are package-visible fields with defaults: target view, margins, corner radius, colors,
 * alpha, touch flags and size. writeToParcel and CREATOR.createFromParcel have to keep the same
 * order: twelve ints, then two bytes. targetView, touchable, clickable, width and height are never
 * written, so a restored copy gets their defaults (null, false, false, -1, -1).
 */
package braberio.renvefen.com.mine.guideview;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class Configuration implements Parcelable {

    View targetView = null;
    //距离左边的偏移量
    int leftMargin = 0;
    //距离顶部的偏移量
    int topMargin = 0;
    //距离右边的偏移量
    int rightMargin = 0;
    //距离底部的偏移量
    int bottomMargin = 0;
    // Corner radius
    int cornerRadius = 0;
    int lineWidth = 0;

    int alpha = 255;
    //绘制边框颜色
    int borderColor = Color.WHITE;

    //绘制透明区域颜色
    int shapeColor = Color.WHITE;

    //绘制透明区域形状类型
    int gradientType = 0;
    int offset = 0;

    /**
     * Holds a color resource id, not an ARGB value like borderColor and shapeColor. It is still
     * parceled as a plain int.
     */
    int maskColor = android.R.color.black;

    boolean touchable;

    boolean canTouchOutside = true;

    boolean dismissOnTouch = false;

    boolean clickable = false;

    int width = -1;
    int height = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format, and createFromParcel reads fields back in exactly this
        // order. Adding or moving a field needs the same change on both sides, or every later
        // field is read into the wrong slot.
        parcel.writeInt(this.alpha);
        parcel.writeInt(this.borderColor);
        parcel.writeInt(this.shapeColor);
        parcel.writeInt(this.maskColor);
        parcel.writeInt(this.gradientType);
        parcel.writeInt(this.leftMargin);
        parcel.writeInt(this.topMargin);
        parcel.writeInt(this.rightMargin);
        parcel.writeInt(this.bottomMargin);
        parcel.writeInt(this.cornerRadius);
        parcel.writeInt(this.offset);
        parcel.writeInt(this.lineWidth);
        // Each boolean takes one byte: 1 for true, 0 for false. The reader treats only 1 as true.
        parcel.writeByte((byte) (this.canTouchOutside ? 1 : 0));
        parcel.writeByte((byte) (this.dismissOnTouch ? 1 : 0));
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        public Configuration createFromParcel(Parcel parcel) {
            Configuration configuration = new Configuration();
            configuration.alpha = parcel.readInt();
            configuration.borderColor = parcel.readInt();
            configuration.shapeColor = parcel.readInt();
            configuration.maskColor = parcel.readInt();
            configuration.gradientType = parcel.readInt();
            configuration.leftMargin = parcel.readInt();
            configuration.topMargin = parcel.readInt();
            configuration.rightMargin = parcel.readInt();
            configuration.bottomMargin = parcel.readInt();
            configuration.cornerRadius = parcel.readInt();
            configuration.offset = parcel.readInt();
            configuration.lineWidth = parcel.readInt();
            configuration.canTouchOutside = parcel.readByte() == 1 ? true : false;
            configuration.dismissOnTouch = parcel.readByte() == 1 ? true : false;

            return configuration;
        }

        // Creator needs this for parceling arrays. The elements of the new array start as null.
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };
}
