/*
 * Builds JSON-RPC 2.0 request strings and server URLs, and turns JSON-RPC responses into ReturnCV
 * objects. A request goes from toJsonString into toUrl, which URL-encodes it into the value
 * parameter of the server's MessageBox endpoint. fromJsonString parses the reply. It puts the
 * result into the ReturnCV value, or, when an error is present, it sets the error code.
 */
package com.lanrinex.reborn.util;

import com.lanrinex.api.ReturnCV;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Error;
import com.thetransactioncompany.jsonrpc2.JSONRPC2ParseException;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class JsonUtil
{
	private static final String logid = "JsonUtil";

	private static byte callId = 0;

	/**
	 * Increments a shared static counter, so the first call returns "A1" and the next returns
	 * "A2".
	 */
	public static String getReqId() {
		callId++;
		return "A"+Byte.toString(callId);
	}

	public static String toJsonString(String method, List para, String reqId) {
		JSONRPC2Request req = new JSONRPC2Request(method, para, reqId);
		LogUtil.i(logid, req.toJSONString());
		return req.toJSONString();
	}

	public static String toUrl(String method, List para, String reqId){
		// The JSON is URL-encoded so that its quotes and braces can travel inside the query
		// string; for example "{" becomes "%7B".
		String url = "http://" + Const.ServerIpAndPort + "/MessageBox?value=" + encodeParam(toJsonString(method, para, reqId));
		return url;
	}

	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so the checked exception is
			// rethrown unchecked instead of being declared.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns null when parsing throws one of the three caught exceptions; otherwise it returns a
	 * ReturnCV that holds either the result value or the error code.
	 */
	public static ReturnCV fromJsonString(String jsonString) {
		ReturnCV result = null;
		try {
			JSONRPC2Response resp = JSONRPC2Response.parse(jsonString, true, true, true);

			JSONRPC2Error err = resp.getError();
			result = new ReturnCV();
			LogUtil.i(logid, "respIn after parse:" + resp);
			LogUtil.i(logid, "\tError  : " + err);
			LogUtil.i(logid, "\tResult : " + resp.getResult());
			LogUtil.i(logid, "\tID     : " + resp.getID() + "\n\n");
			if (err == null) {
				result.setValue(resp.getResult());
			} else {
				result.setCode(err.getCode());
				// The five standard JSON-RPC errors only get their message logged; any other code
				// is also logged as unexpected.
				if (JSONRPC2Error.INVALID_REQUEST.equals(err) ||
						JSONRPC2Error.METHOD_NOT_FOUND.equals(err) ||
						JSONRPC2Error.INVALID_PARAMS.equals(err) ||
						JSONRPC2Error.PARSE_ERROR.equals(err) ||
						JSONRPC2Error.INTERNAL_ERROR.equals(err)) {
				} else {
					LogUtil.i(logid, "unexpected code=" + err.getCode());
				}
				LogUtil.i(logid, err.getMessage());
			}
		} catch (JSONRPC2ParseException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void run()
	{
		// resp1 goes through the error path and sets code -32600; resp2 goes through the success
		// path and sets value 19.
		String resp1 = "{\"jsonrpc\": \"2.0\", \"error\": {\"code\": -32600, \"message\": \"Invalid Request\"}, \"id\": null}";
		String resp2 = "{\"jsonrpc\": \"2.0\", \"result\": 19, \"id\": \"2\"}";

		fromJsonString(resp1);
		fromJsonString(resp2);

	}

}
