/*
 * Singleton RequestTU subclass that fills the inherited base url from the build type, the
 * HttpManager environment or a system property, and whose POST bodies get an extra UTF-8 step in
 * RequestTU.doPost.
 */
package com.lanrinex.reborn.net;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.health.HttpManager;

public class RequestMain extends RequestTU {

	private static RequestMain request;

	public  synchronized static RequestMain getInstance() {
		if (request == null) {
			request = new RequestMain();
		}

		return request;
	}

	/**
	 * Release builds always take the product base. Other builds choose by environment, and an
	 * environment matching none of the three leaves url as it was. The system property set
	 * afterwards overrides both choices.
	 */
	public void setUrl()  {
		if(App.isRelease){
			//PRODUCT_SERVER
			url="https://api.health.example/fang/VMFilter/";
		} else {
            if (HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_DEVELOP) {
                //DEV环境
                url="http://api.dev.health.example/fang/VMFilter/";
            } else if (HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_TEST) {
                //UAT环境
                url="https://api.test.health.example/fang/VMFilter/";
            } else if (HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_ONLINE) {
                //PRODUCT环境
                url="https://api.health.example/fang/VMFilter/";
            }
		}
		// The property value is used as a plain prefix, so it must end with a slash before the
		// fixed path suffix is appended.
		if (System.getProperty("reborn.backend") != null) url = System.getProperty("reborn.backend") + "fang/VMFilter/";
	}
}
