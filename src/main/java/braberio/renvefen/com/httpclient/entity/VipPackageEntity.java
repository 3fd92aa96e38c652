package braberio.renvefen.com.httpclient.entity;

import java.util.ArrayList;

/**
 * A VIP level and the offers that belong to it.
 */
public class VipPackageEntity {

    /**
     *code
     */
    public int code;

    /**
     *vip等级 type
     */
    public int type;

    /**
     *vip等级 name
     */
    public String name;

    /**
     * 	vip等级 mem
     */
    public String mem;


    public ArrayList<VipInfo> list;
}
