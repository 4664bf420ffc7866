package com.zenlavia.trust.net.requests;

/**
 * Base of the reply envelopes that Gson fills from the server's JSON.
 */
public class GsonStruct {
}
