package braberio.renvefen.com.daobase.db;

/**
 * The member's voice introduction as the server keeps it: its address, its length in seconds and
 * its review state (1 approved, else waiting).
 */
public class UserVoiceEntity {
    public String url;
    public int timeLength;
    /**
     * Only 1 counts as approved; any other value means waiting.
     */
    public int status;
}
