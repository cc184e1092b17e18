/*
 * Loads the request table from the R.xml.url resource into a static list on demand and looks
 * entries up by key. findURL triggers the load on first use, or whenever the list is empty, and
 * then scans the list linearly. RequestTU.doBiz relies on it to turn a key into a path and an HTTP
 * method.
 */
package com.lanrinex.reborn.net;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.ExceptionUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UrlConfigManager {

    private static ArrayList<URLData> urlList;

    /**
     * 获取URLData对象
     */
    public static URLData findURL(Context ctx, String key) {
        // An empty list, such as one left by a parse error before any Node, makes the next call
        // parse the resource again.
        if (urlList == null || urlList.isEmpty()) {
            fetchUrlDataFromXml(ctx);
        }
        // key must be non-null. The first entry with an equal key wins, so a later duplicate is
        // never returned, and no match returns null.
        for (URLData data : urlList) {
            if (key.equals(data.getKey())) {
                return data;
            }
        }
        return null;
    }

    /**
     * 从 R.xml.url 读取所有 Node 配置
     */
    private static void fetchUrlDataFromXml(Context ctx) {
        // The list is replaced before parsing, so entries read before an exception stay loaded.
        urlList = new ArrayList<>();
        XmlResourceParser xrp = ctx.getResources().getXml(R.xml.url);

        try {
            int eventType = xrp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Each Node start tag yields one URLData, and a missing attribute is stored as
                // null.
                if (eventType == XmlPullParser.START_TAG
                        && "Node".equals(xrp.getName())) {
                    String key = xrp.getAttributeValue(null, "key");
                    URLData data = new URLData();
                    data.setKey(key);
                    data.setNetType(xrp.getAttributeValue(null, "netType"));
                    data.setUrl(xrp.getAttributeValue(null, "url"));
                    data.setReqId(xrp.getAttributeValue(null, "reqId"));
                    urlList.add(data);
                }
                eventType = xrp.next();
            }
        } catch (XmlPullParserException e) {
            ExceptionUtil.handleException(e);
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
        } finally {
            xrp.close();
        }

    }

}
