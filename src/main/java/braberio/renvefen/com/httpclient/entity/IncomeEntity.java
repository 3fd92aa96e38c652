/*
 * Holds four long coupon totals (await, were, all and yesterday), each with a getter and setter.
 * Nothing links them: allCoupons is stored as given, not summed from the others. In the sample
 * they all start at 0.
 */
package braberio.renvefen.com.httpclient.entity;

public class IncomeEntity {
    /**
     * allCoupons : 0
     * awaitCoupons : 0
     * wereCoupons : 0
     * yesterdayCoupons : 0
     */

    private long awaitCoupons;
    /**
     * All four totals are long, so values above the int limit of 2147483647 fit without overflow.
     */
    private long wereCoupons;
    private long allCoupons;
    private long yesterdayCoupons;

    public long getAwaitCoupons() {
        return awaitCoupons;
    }

    public void setAwaitCoupons(long awaitCoupons) {
        this.awaitCoupons = awaitCoupons;
    }

    public long getWereCoupons() {
        return wereCoupons;
    }

    public void setWereCoupons(long wereCoupons) {
        this.wereCoupons = wereCoupons;
    }

    public long getAllCoupons() {
        return allCoupons;
    }

    public void setAllCoupons(long allCoupons) {
        this.allCoupons = allCoupons;
    }

    public long getYesterdayCoupons() {
        return yesterdayCoupons;
    }

    public void setYesterdayCoupons(long yesterdayCoupons) {
        this.yesterdayCoupons = yesterdayCoupons;
    }
}
