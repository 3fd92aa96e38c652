/*
 * Describes one selectable payment method for a picker: a type id, a mode, an icon, a display
 * name, and whether it is checked. The fields are private and reached only through their getters
 * and setters.
 */
package braberio.renvefen.com.httpclient.entity;

public class PayMode {
  /**
   * This field and pay_mode carry the same 0/1/2 mapping in their comments, but each is stored and
   * set on its own. Nothing here keeps the two in step.
   */
  private int PayType_id;//      支付方式(0-微信，1-支付宝，2-钱包)
  private int pay_mode;//      支付方式(0-微信，1-支付宝，2-钱包)
  private String pay_icn;//     支付方式图标
  private String pay_Name;//    支付方式名称
     private boolean is_check;

    public int getPayType_id() {
        return PayType_id;
    }

    public void setPayType_id(int payType_id) {
        PayType_id = payType_id;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getPay_icn() {
        return pay_icn;
    }

    public void setPay_icn(String pay_icn) {
        this.pay_icn = pay_icn;
    }

    public String getPay_Name() {
        return pay_Name;
    }

    public void setPay_Name(String pay_Name) {
        this.pay_Name = pay_Name;
    }

    /**
     * The getter is named is_check(), after the field, rather than taking a get or is prefix.
     */
    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    @Override
    public String toString() {
        return "PayMode{" +
                "PayType_id=" + PayType_id +
                ", pay_mode=" + pay_mode +
                ", pay_icn='" + pay_icn + '\'' +
                ", pay_Name='" + pay_Name + '\'' +
                ", is_check=" + is_check +
                '}';
    }
}
