/*
 * Pairs a count with a list of ListUserLoginInfo entries. num is stored separately and is not
 * derived from the list's size.
 */
package braberio.renvefen.com.httpclient.entity;

import java.util.ArrayList;

public class LoginRecordEnity {
    private ArrayList<ListUserLoginInfo> listUserLoginInfo;
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ArrayList<ListUserLoginInfo> getListUserLoginInfo() {
        return listUserLoginInfo;
    }

    public void setListUserLoginInfo(ArrayList<ListUserLoginInfo> listUserLoginInfo) {
        this.listUserLoginInfo = listUserLoginInfo;
    }

    /**
     * The list prints through its own toString, so each element shows as its class renders it, and
     * a null list prints as null.
     */
    @Override
    public String toString() {
        return "LoginRecordEnity{" +
                "num=" + num +
                ", listUserLoginInfo=" + listUserLoginInfo +
                '}';
    }
}
