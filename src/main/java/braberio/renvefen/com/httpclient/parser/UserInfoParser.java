package braberio.renvefen.com.httpclient.parser;

import braberio.renvefen.com.httpclient.callback.ResponseParser;
import braberio.renvefen.com.httpclient.responseentity.GetOtherUserInfoRsp;

/**
 * Reads the answer of the user-info service (GetOtherUserInfoRsp) for the older IM receiver.
 */
public class UserInfoParser extends ResponseParser<GetOtherUserInfoRsp> {
}
