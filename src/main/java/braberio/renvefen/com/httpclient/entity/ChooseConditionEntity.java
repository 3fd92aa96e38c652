package braberio.renvefen.com.httpclient.entity;

/**
 * Each condition is a comma-separated string of codes such as "1,3,5,7", so one field can hold
 * several choices.
 */
public class ChooseConditionEntity implements java.io.Serializable {
    public long id;//                    用户的匹配条件（主键）
    public String educationLevel;//        学历       		可重复（格式： 1,3,5,7）
    public String height;//                身高        		可重复（格式： 1,3,5,7）
    public String age;//                  年龄	      	        可重复（格式： 1,3,5,7）

    public String hasCar;//                是否有车 	        可重复（格式： 1,3,5,7）
    public String hasRoom;//               是否有房子	        可重复（格式： 1,3,5,7）
    public String wage;//             	  年收入	        可重复（格式： 1,3,5,7）

    public String province;//   省              可重复（格式： 1,3,5,7）
    public String city;//               市 	    可重复（格式： 1,3,5,7）

    public String profession;//            职业		    可重复（格式： 1,3,5,7）
    public String marriageStatus;//        婚姻状况		    可重复（格式： 1,3,5,7）
}
