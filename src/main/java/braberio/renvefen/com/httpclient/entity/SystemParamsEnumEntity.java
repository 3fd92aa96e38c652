package braberio.renvefen.com.httpclient.entity;

import com.renvefen.entity.ConfigItem;

/**
 * One entry of a server settings list (PlatFormParams.dataList): the program's ConfigItem, read
 * through getEnumValue.
 */
public class SystemParamsEnumEntity extends ConfigItem {

    /**
     * enumValue is ConfigItem's field, reachable from this subclass.
     */
    public String getEnumValue() {
        return enumValue;
    }
}
