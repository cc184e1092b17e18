package com.lanrinex.reborn.net;

/**
 * One Node of R.xml.url: the request key, "get" or "post", the url path and, for the JSON-RPC
 * requests, the page ("A1".."A5") whose counter numbers the request id (see ReqIdUtil).
 */
public class URLData {
    private String key;
    private String netType;
    private String url;
    private String reqId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
