/*
 * Describes one banner on the payment page: an image, two URL strings, a name, an int type and an
 * actions string. Its public fields and plain getters and setters are two equal ways to read or
 * write the same values.
 */
package braberio.renvefen.com.httpclient.entity;

public class PayBannerEntity {
    /**
     * Capitalised field name; its accessors are getBannerImage and setBannerImage.
     */
    public String BannerImage;
    public String downurl;
    public String neturl;
    public String name;
    public int type;
    public String actions;

    public String getBannerImage() {
        return BannerImage;
    }

    /**
     * No this. is needed because the parameter bannerImage differs from the field BannerImage only
     * in case, so the two names do not clash.
     */
    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getNeturl() {
        return neturl;
    }

    public void setNeturl(String neturl) {
        this.neturl = neturl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    /**
     * Lists every field in declaration order and quotes the string values; type prints as a bare
     * int.
     */
    @Override
    public String toString() {
        return "PayBannerEntity{" +
                "BannerImage='" + BannerImage + '\'' +
                ", downurl='" + downurl + '\'' +
                ", neturl='" + neturl + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", actions='" + actions + '\'' +
                '}';
    }
}
