package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's UiError: a failed QQ sign-in or query.
 */
public class UiError {
}
