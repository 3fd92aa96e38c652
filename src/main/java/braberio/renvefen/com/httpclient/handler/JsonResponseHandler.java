package braberio.renvefen.com.httpclient.handler;

import braberio.renvefen.com.httpclient.callback.ResponseParser;

/**
 * The answer reader the controllers hand to their callbacks: a ResponseParser under their name.
 */
public class JsonResponseHandler extends ResponseParser<Object> {
}
