/*
 * Request contract: the fields to send, as name-to-value pairs.
 */
package com.zenlavia.trust.net;

import java.util.Map;

/**
 * A request as form fields.
 */
public interface APHttpRequest {
    Map<String, String> getParams();
}
