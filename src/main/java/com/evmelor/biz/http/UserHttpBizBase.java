/*
 * Holds the AES key and IV of API version 1001. It also merges the common parameter table into a
 * request's map before GetParams renders that map.
 */
package com.evmelor.biz.http;

import java.util.HashMap;

/** Base of the requests whose parameters travel AES-encrypted in the field "p". */
public class UserHttpBizBase extends HttpBizBase {
	/** The API version; the suffix of the key names below. */
	protected static final String ApiVersion = "1001";
	/** AES-128 key and IV of ApiVersion 1001. */
	protected static final String ApiEnKey_1001 = "Wy7kQ2mB9xLc4RtZ";
	protected static final String ApiEnIV_1001 = "p3N8vJ6hD1sF5gKa";

	/** Adds the app's AppID, UserID and SourceID to parms, so the server can check the Sign. */
	protected static String publicParamsPost(HashMap<String, String> parms) {
		// Table entries overwrite caller entries of the same name, and the caller's map is changed
		// in place.
		parms.putAll(GetParamsTable());
		return GetParams(parms);
	}
}
