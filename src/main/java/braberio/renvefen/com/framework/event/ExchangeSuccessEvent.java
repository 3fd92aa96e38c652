package braberio.renvefen.com.framework.event;

/**
 * An income exchange went through.
 */
public class ExchangeSuccessEvent {
}
