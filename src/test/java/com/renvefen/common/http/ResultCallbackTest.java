/*
 * Feeds raw bodies to ResultCallback.onSuccess and captures the string it passes on to
 * onResultSuccess. With decryption on, a body ciphered by StringCipher must come out as plain
 * JSON, with the short key renamed at any depth. With decryption off, the body is only renamed.
 */
package com.renvefen.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvefen.common.crypto.StringCipher;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server responses arrive ciphered with short keys; the callback hands on plain JSON with long keys. */
@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {
    /**
     * Starts non-null so that a null handed on by the callback can be told apart from no call at
     * all.
     */
    private String received = "unset";

    private ResultCallback callback(boolean decryption) {
        return new ResultCallback(decryption, "tag") {
            @Override
            public void onResultSuccess(int stateCode, Header[] headers, String date) {
                received = date;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            }
        };
    }

    @Test
    public void decryptsAndRenamesKeys() throws Exception {
        String body = StringCipher.getInstance().encrypt("{\"b1\":30,\"x\":[{\"b1\":2}]}");
        callback(true).onSuccess(200, null, body.getBytes("UTF-8"));
        assertEquals("{\"age\":30,\"x\":[{\"age\":2}]}", received);

        callback(false).onSuccess(200, null, "{\"b1\":1}".getBytes("UTF-8"));
        assertEquals("{\"age\":1}", received);
    }

    @Test
    public void aSuccessWithoutBodyIsHandedOnAsNull() {
        // A 204 with no bytes must reach onResultSuccess as null. If it were skipped, received
        // would stay "unset" and the assertion would fail.
        callback(true).onSuccess(204, null, null);
        assertNull(received);
    }

    @Test
    public void aBodyThatIsNotCipheredGivesNull() throws Exception {
        // Plain JSON given with decryption on counts as undecipherable and yields null.
        callback(true).onSuccess(200, null, "{\"b1\":1}".getBytes("UTF-8"));
        assertNull(received);
    }
}
