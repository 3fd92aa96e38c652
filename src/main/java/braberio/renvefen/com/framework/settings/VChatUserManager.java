package braberio.renvefen.com.framework.settings;

import java.util.HashSet;
import java.util.Set;

/**
 * The members who take video chats: a chat with one of them opens the video chat screen.
 */
public class VChatUserManager {
    private static final VChatUserManager instance = new VChatUserManager();
    /**
     * Held in memory for the process's life. Adding an id twice keeps one entry, and nothing here
     * removes one.
     */
    private final Set<Long> vchatUsers = new HashSet<Long>();

    public static VChatUserManager getInstance() {
        return instance;
    }

    public boolean isVChatUser(long userId) {
        return vchatUsers.contains(userId);
    }

    public void add(long userId) {
        vchatUsers.add(userId);
    }
}
