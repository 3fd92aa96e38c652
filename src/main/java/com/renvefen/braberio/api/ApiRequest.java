/*
 * Declares no members, so implementing it adds no required methods.
 */
package com.renvefen.braberio.api;

public interface ApiRequest {
}
