package braberio.renvefen.com.framework.event;

/**
 * Diamonds were bought.
 */
public class DiamondEvent {
}
