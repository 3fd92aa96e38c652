/*
 * Plain holder pairing a city code and name with its province id and name.
 */
package braberio.renvefen.com.httpclient.entity;

public class CityEntity {
    public int cityCode;//       城市编码
    public String cityName;//      城市名称
    public int provenceId;//       省份ID
    public String provenceName;//           省份名称
}
