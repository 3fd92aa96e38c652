/*
 * Keeps one blockMode string, shown in the sample as a comma-joined value such as 1,2. Nothing
 * here splits or checks it, and toString prints it quoted and unchanged.
 */
package braberio.renvefen.com.httpclient.entity;

public class BlockModeEnitiy {

    /**
     * blockMode : 1,2
     */

    private String blockMode;

    public void setBlockMode(String blockMode) {
        this.blockMode = blockMode;
    }

    public String getBlockMode() {
        return blockMode;
    }

    @Override
    public String toString() {
        return "BlockModeEnitiy{" +
                "blockMode='" + blockMode + '\'' +
                '}';
    }
}
