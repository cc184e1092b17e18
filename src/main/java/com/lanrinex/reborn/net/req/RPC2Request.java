/*
 * Plain holder for one JSON-RPC 2.0 call; jsonrpc is fixed, and the other members are set once by
 * the constructor.
 */
package com.lanrinex.reborn.net.req;

import java.util.List;

/**
 * A JSON-RPC 2.0 request body.
 */
public class RPC2Request {

	private final String jsonrpc = "2.0";
	private String method;
	private List<Object> params;
	private String id;

	public RPC2Request(String id, String method, List<Object> params) {
		this.id = id;
		this.method = method;
		this.params = params;
	}
}
