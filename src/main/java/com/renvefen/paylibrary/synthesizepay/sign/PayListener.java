/*
 * Callback base with empty methods, so callers override only the outcomes they need.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

public class PayListener {
    public void onSuccess() {
    }

    public void onFailure() {

    }

    public void onCancel() {
    }
}
