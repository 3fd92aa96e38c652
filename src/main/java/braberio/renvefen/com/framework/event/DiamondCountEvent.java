package braberio.renvefen.com.framework.event;

/**
 * The diamond balance changed.
 */
public class DiamondCountEvent {
}
