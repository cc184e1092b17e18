/*
 * Sends asynchronous xUtils HTTP requests and hands the decoded responses to a ReqCallback_I.
 * doBiz resolves a key through UrlConfigManager into a path and method and routes to doGet or
 * doPost, which prefix the base url. doUrl fetches a full address, and doPostHealth posts a JSON
 * body built by toRequestJson. The static count is shared by every instance, RequestMain included,
 * and tracks open requests that showed the progress dialog, which closes when the count falls to
 * zero. url must be set, as RequestMain.setUrl does, before doBiz or doPostHealth run.
 */
package com.lanrinex.reborn.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrinex.reborn.net.req.RPC2Request;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.UnicodeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RequestTU {
	private static RequestTU request = null;
	/**
	 * Static, so one counter spans RequestTU and RequestMain instances. doGet and doPost raise it
	 * only for keys outside ReqNoNeedToShowProgress and lower it in their callbacks for those same
	 * keys.
	 */
	private static int count = 0;
	/**
	 * Base address placed before each entry's path. It is never assigned in this class, so a
	 * subclass such as RequestMain fills it.
	 */
	protected String url;

	public synchronized static RequestTU getInstance() {
		if (request == null) {
			request = new RequestTU();
		}
		return request;
	}

	/**
	 * Returns without calling callBack when the key is not in the URL table, or when its netType
	 * is neither exactly "get" nor "post". param must be non-null because both paths log it.
	 */
	public void doBiz(Context context, final String requestData,
					  HashMap<String, Object> param, final ReqCallback_I callBack) {
		URLData urlData = UrlConfigManager.findURL(context, requestData);
		if (urlData == null) {
			return;
		}
		if (urlData.getNetType().equals("get")) {
			doGet(context, urlData, param, callBack);
		} else if (urlData.getNetType().equals("post")) {
			doPost(context, urlData, param, callBack);
		}
	}

	/**
	 * post 方式
	 *
	 * @param context
	 * @param urlData
	 * @param param
	 * @param callBack
	 */
	private void doPost(Context context, final URLData urlData,
						HashMap<String, Object> param, final ReqCallback_I callBack) {

		// Skipped keys get neither the dialog nor a count change, which matches the same check
		// made before each decrement below.
		if (!ReqNoNeedToShowProgress.contains(urlData.getKey())) {
			ProgressDialogUtil.show(context, "正在获取数据");
			count++;
		}
		LogUtil.i(urlData.getKey() + "-request", param.toString());
		String urlStr = url + urlData.getUrl();
		LogUtil.i(urlData.getKey() + "-url", urlStr);

		RequestParams params = new RequestParams(urlStr);
		// Connect timeout is Request_I.TIME_OUT_LENGTH, which is 10000 ms.
		params.setConnectTimeout(Request_I.TIME_OUT_LENGTH);
		for (Map.Entry<String, Object> o : param.entrySet()) {
			// Only RequestMain bodies re-decode each value's default-charset bytes as UTF-8. Other
			// instances send String.valueOf unchanged, so a null value is sent as "null".
			if (this instanceof RequestMain) {
				params.addBodyParameter(o.getKey(),
						new String(String.valueOf(o.getValue()).getBytes(), StandardCharsets.UTF_8));
			} else {
				params.addBodyParameter(o.getKey(), String.valueOf(o.getValue()));
			}

		}
		// 设置请求类型
		params.setHeader("Content-Type", "application/x-www-form-urlencoded");
		// 设置不使用cookie
		params.setUseCookie(false);
		// Runs asynchronously: doPost returns at once, and the outcome arrives in the callback
		// below.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				try {
					LogUtil.i(urlData.getKey() + "-success", result);
					// Unicode escapes in the response are decoded before the second log line and
					// before delivery, so callBack receives readable text.
					String decodeUnicode = UnicodeUtil.decodeUnicode(result);
					LogUtil.i(urlData.getKey() + "-success", decodeUnicode);
					callBack.onSuccess(decodeUnicode);
				} catch (Exception e) {
					ExceptionUtil.handleException(e);
				} finally {
					// Sits in finally, so the count drops even when decoding or callBack.onSuccess
					// throws. For example, two shown requests give count 2; the first reply leaves
					// 1 and the dialog open, and the second reaches 0 and closes it.
					if (!ReqNoNeedToShowProgress.contains(urlData.getKey())) {
						count--;
						if (count <= 0) {
							ProgressDialogUtil.close();
						}
						// After the decrement, a count below 0 is brought back to 0, so the dialog
						// stays open until every request that showed it has completed.
						if (count < 0) {
							count = 0;
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The failure callback runs before the count update here, the reverse of the
				// success path.
				callBack.onFail(ex);
				if (!ReqNoNeedToShowProgress.contains(urlData.getKey())) {
					count--;
					if (count <= 0) {
						ProgressDialogUtil.close();
					}
					if (count < 0) {
						count = 0;
					}
				}
				LogUtil.i(urlData.getKey() + "-error", ex.toString());

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	/**
	 * get 方式
	 *
	 * @param context
	 * @param urlData
	 * @param param
	 * @param callBack
	 */
	private void doGet(Context context, final URLData urlData,
					   HashMap<String, Object> param, final ReqCallback_I callBack) {
		// Same dialog and count rules as doPost, but values are added with String.valueOf only,
		// with no UTF-8 step and no Content-Type header.
		if (!ReqNoNeedToShowProgress.contains(urlData.getKey())) {
			ProgressDialogUtil.show(context, "正在获取数据");
			count++;
		}
		LogUtil.i(urlData.getKey() + "-url", url + urlData.getUrl());
		LogUtil.i(urlData.getKey() + "-request", param.toString());
		RequestParams params = new RequestParams(url + urlData.getUrl());
		params.setConnectTimeout(Request_I.TIME_OUT_LENGTH);
		for (Map.Entry<String, Object> o : param.entrySet()) {
			params.addBodyParameter(o.getKey(), String.valueOf(o.getValue()));
		}
		// 设置不使用cookie
		params.setUseCookie(false);
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// Unlike doPost, only the decoded text is logged, not the raw result.
				try {
					String decodeUnicode = UnicodeUtil.decodeUnicode(result);
					LogUtil.i(urlData.getKey() + "-success", decodeUnicode);
					callBack.onSuccess(decodeUnicode);
				} catch (Exception e) {
					ExceptionUtil.handleException(e);
				} finally {
					if (!ReqNoNeedToShowProgress.contains(urlData.getKey())) {
						count--;
						if (count <= 0) {
							ProgressDialogUtil.close();
						}
						if (count < 0) {
							count = 0;
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.onFail(ex);
				LogUtil.i(urlData.getKey() + "-error", ex.toString());
				if (!ReqNoNeedToShowProgress.contains(urlData.getKey())) {
					count--;
					if (count <= 0) {
						ProgressDialogUtil.close();
					}
					if (count < 0) {
						count = 0;
					}
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 以完整网址形式请求
	 *
	 * @param url
	 * @param callBack
	 */
	public void doUrl(Context context, String url, final ReqCallback_I callBack) {
		// Always shows the dialog and raises the count, because no key is checked against
		// ReqNoNeedToShowProgress.
		ProgressDialogUtil.show(context, "正在获取数据");
		count++;
		LogUtil.i("doUrl = ", url);
		// The url parameter hides the field, so the address is used as given, with no base prefix
		// and no cookie setting.
		RequestParams params = new RequestParams(url);
		params.setConnectTimeout(Request_I.TIME_OUT_LENGTH);

		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				// callBack receives the raw result, without the Unicode decoding that doGet and
				// doPost apply.
				callBack.onSuccess(result);
				count--;
				// The dialog closes only when the shared count is 0 or less after the decrement,
				// and count is not reset here.
				if (count <= 0) {
					ProgressDialogUtil.close();
				}
				LogUtil.i("doUrl-result = ", result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.onFail(ex);
				count--;
				if (count <= 0) {
					ProgressDialogUtil.close();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * Maps tag to a server method name for "article" or "meal"; any other tag throws
	 * NullPointerException before a request is built. No progress dialog or count is involved.
	 */
	public void doPostHealth(Context context, String tag, List<Object> param, final ReqCallback_I callBack) {
		String method;
		if (tag.equals("article")) {
			method = "com.lanrinex.dom.ProductManager.listArticleAPPHeadPage";
		} else if (tag.equals("meal")) {
			method = "com.lanrinex.dom.ProductManager.listMealAPPHeadPage";
		} else {
			throw new NullPointerException("method cant't match");
		}
		// Posts to the base url itself with no per-key path, and uses a 15000 ms timeout instead
		// of Request_I's 10000.
		RequestParams params = new RequestParams(url);
		params.setConnectTimeout(15 * 1000);

		// The request id is fixed at "A110", and param becomes the body's params list.
		String jsonStr = toRequestJson("A110", method, param);
		try {
			URLDecoder.decode(jsonStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.addBodyParameter("", jsonStr);

		LogUtil.i("doPostHealth---url : ", params.getUri());
		LogUtil.i("doPostHealth---jsonStr : ", jsonStr);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				String decodeUnicode = UnicodeUtil.decodeUnicode(result);
				LogUtil.i("doPostHealth---result : ", decodeUnicode);

				callBack.onSuccess(decodeUnicode);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				callBack.onFail(throwable);
			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {
			}
		});
	}

	public String toRequestJson(String id, String method, List<Object> params) {
		RPC2Request vmRequest = new RPC2Request(id, method, params);
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		String jsonStr = gson.toJson(vmRequest);

		return jsonStr;
	}

}
