/*
 * Pairs an enum code with a list of SystemParamsEnumEntity entries. Both start null, and the
 * getter returns the stored list itself.
 */
package braberio.renvefen.com.httpclient.entity;

import java.util.List;

public class PlatFormParams {
    private String enumCode;
    private List<SystemParamsEnumEntity> dataList;

    public String getEnumCode() {
        return enumCode;
    }

    public void setEnumCode(String enumCode) {
        this.enumCode = enumCode;
    }

    public List<SystemParamsEnumEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<SystemParamsEnumEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * The list prints through its own toString, so element output depends on
     * SystemParamsEnumEntity's rendering.
     */
    @Override
    public String toString() {
        return "PlatFormParams{" +
                "enumCode='" + enumCode + '\'' +
                ", dataList=" + dataList +
                '}';
    }
}
