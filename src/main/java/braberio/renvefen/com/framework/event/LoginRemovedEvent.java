package braberio.renvefen.com.framework.event;

/**
 * The member was signed in elsewhere and this login was removed.
 */
public class LoginRemovedEvent {
}
