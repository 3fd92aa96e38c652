package braberio.renvefen.com.daobase.db;

/**
 * The member's video introduction as the server keeps it: its address, its cover picture, its
 * length in seconds and its review state (1 approved, else waiting).
 */
public class UserVideoEntity {
    public String url;
    public String imgUrl;
    public int timeLength;
    /**
     * Only 1 counts as approved; any other value means waiting.
     */
    public int status;
}
