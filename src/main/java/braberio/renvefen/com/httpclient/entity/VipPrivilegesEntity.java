package braberio.renvefen.com.httpclient.entity;

import java.util.ArrayList;

/**
 * The user's privileges and memberships, kept in two lists.
 */
public class VipPrivilegesEntity {

    public ArrayList<UserVipCodeInfo> roleList; // 用户权限
    public ArrayList<UserVipInfo> vipList; // 用户会员信息
}
