/*
 * Holds two strings, keyNum and virtualChannel, each with a getter and setter and no checks.
 */
package braberio.renvefen.com.httpclient.entity;

public class GetSecondChannelEntity {

    private String keyNum;
    private String virtualChannel;

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getVirtualChannel() {
        return virtualChannel;
    }

    public void setVirtualChannel(String virtualChannel) {
        this.virtualChannel = virtualChannel;
    }

    /**
     * Both values are wrapped in single quotes, so a null field prints as 'null' and an empty one
     * as ''.
     */
    @Override
    public String toString() {
        return "GetSecondChannelEntity{" +
                "keyNum='" + keyNum + '\'' +
                ", virtualChannel='" + virtualChannel + '\'' +
                '}';
    }
}
