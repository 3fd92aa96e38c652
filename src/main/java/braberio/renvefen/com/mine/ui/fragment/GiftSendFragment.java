package braberio.renvefen.com.mine.ui.fragment;

/**
 * The gifts the member gave, newest first: to whom, which gift, how many, when.
 */
public class GiftSendFragment extends GiftReceiverFragment {

    /**
     * Only the service differs. The layout, the request and the rows are the receiver tab's.
     */
    @Override
    protected String recordsKey() {
        return "gift_sent";
    }
}
