/*
 * Uploads files to and deletes them from the "lanrinex" OSS bucket, and builds the object keys and
 * image-resize query strings used with them. It is a lazily created singleton that holds shared
 * static state. sOss is the client cached by the first upload, and sToken holds the last
 * credentials fetched from the backend. The OSS client asks its credential provider for a
 * federation token whenever it needs one. The provider calls getOSSToken, which runs the backend
 * request on trampoline schedulers and returns whatever sToken holds once the call finishes.
 */
package com.lanrinex.reborn.health;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanrinex.reborn.bean.OSSToken;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UploadFileBiz  {
	/**
	 * Reassigned from HttpManager on every token fetch.
	 */
	static APIService centerAPI;
	static int time;
	private static UploadFileBiz mUploadFileBiz;
	/**
	 * Built by the first upload() from the Context passed then, and reused by every later upload.
	 * delete() does not use it.
	 */
	private static OSSClient sOss;
	/**
	 * The most recent token. A failed fetch leaves the previous value, or null if none was ever
	 * fetched.
	 */
	private static OSSFederationToken sToken;
	/**
	 * 头像
	 */
	public static final int KEY_TYPE_PORTRAIT = 0;
	/**
	 * 血糖
	 */
	public static final int KEY_TYPE_BLOOD = 1;
	/**
	 * 尿液
	 */
	public static final int KEY_TYPE_URINE = 2;
	/**
	 * 诊所头像
	 */
	public static final int KEY_TYPE_USER_FACE = 3;
	/**
	 * 面色
	 */
	public static final int KEY_TYPE_CONSULTATION_FACE = 4;
	/**
	 * 舌质
	 */
	public static final int KEY_TYPE_CONSULTATION_TONGUE = 5;
	/**
	 * 体征
	 */
	public static final int KEY_TYPE_CONSULTATION_BODY = 6;
	/**
	 * 血糖问诊
	 */
	public static final int KEY_TYPE_CONSULTATION_BLOOD = 7;
	/**
	 * 尿液图片
	 */
	public static final int KEY_TYPE_CONSULTATION_URINE = 8;
	/**
	 * 其他图片
	 */
	public static final int KEY_TYPE_CONSULTATION_OTHER = 9;
	/**
	 * 分享化验报告
	 */
	public static final int KEY_TYPE_REPORT_SHOT = 10;

	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static UploadFileBiz getInstance(){
		if (mUploadFileBiz == null){
			mUploadFileBiz = new UploadFileBiz();
		}
		return mUploadFileBiz;
	}

	private UploadFileBiz(){
	}

	public void delete(Context c,String key, OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
		// A new client is built on each delete. The result arrives only through the callback.
		OSSClient oss = getOSSClient(c);
		// 构造删除请求
		DeleteObjectRequest delete = new DeleteObjectRequest("lanrinex", key);
		oss.asyncDeleteObject(delete, callback);
	}

	public void upload(Context c,String key, String filePath, OSSProgressCallback<PutObjectRequest> progressCallback,
					   OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) throws ClientException, ServiceException {
		// The Context given on the first upload is the one the cached client keeps.
		if (sOss == null) {
			sOss = getOSSClient(c);
		}
		// 构造上传请求
		PutObjectRequest put = new PutObjectRequest("lanrinex", key, filePath);

		// Progress reporting is optional. A null callback simply sets none.
		if (progressCallback != null) {
			put.setProgressCallback(progressCallback);
		}
		// 异步上传时可以设置进度回调
		sOss.asyncPutObject(put, completedCallback);
	}

	private OSSClient getOSSClient(Context context) {

		ClientConfiguration conf = new ClientConfiguration();
		// Connection attempts time out after 15 seconds, and a failed request is retried at most
		// twice.
		conf.setConnectionTimeout(15 * 1000); // 连接超时
		conf.setMaxErrorRetry(2); // 失败后最大重试次数

		LogUtil.w("UploadFileBiz", "getOSSClient");
		// The SDK calls this provider for credentials, so each call hits the backend through
		// getOSSToken.
		OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
			@Override
			public OSSFederationToken getFederationToken() {
				// 在这里通过向自己的服务端获取sts鉴权访问凭证
				LogUtil.w("UploadFileBiz", "getFederationToken");
				return getOSSToken(context);
			}
		};
		LogUtil.w("UploadFileBiz", "getOSSClient 1111111111111111");
		// The endpoint comes from the "reborn.backend" system property, falling back to the
		// built-in OSS endpoint when the property is unset.
		OSSClient oss = new OSSClient(context, System.getProperty("reborn.backend", "https://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);
		return oss;
	}

	/**
	 * Both schedulers passed are trampoline, which runs work on the calling thread. That is what
	 * lets onNext store sToken before the return below reads it.
	 */
	private OSSFederationToken getOSSToken(Context context) {
		centerAPI = HttpManager.getInstance().provideCenterAPI();
		// The current user's access session authorises the token request, so a user must be logged
		// in.
		centerAPI.getOSSToken(UserInfoUtil.getUser().getAccess_session())
				.compose(RxHttpResponseCompose.<OSSToken>compose(Schedulers.trampoline(), Schedulers.trampoline()))
				.subscribe(new ErrorHandleSubscriber<OSSToken>(context) {
					@Override
					public void onNext(OSSToken ossToken) {
						// The backend's key id, secret, security token and expiration are copied
						// into the SDK's token type.
						sToken = new OSSFederationToken(ossToken.credentials.accessKeyId, ossToken.credentials.accessKeySecret,
								ossToken.credentials.securityToken, ossToken.credentials.expiration);
					}

					@Override
					public void onError(Throwable t) {
						// Errors go to ErrorHandleSubscriber's handling, and sToken keeps its
						// earlier value.
						super.onError(t);
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onSubscribe(Disposable d) {
					}
		});
		// Returns whatever sToken holds now, which is stale or null if this fetch did not succeed.
		return sToken;
	}

	/**
	 * 上传图片文件名
	 */
	public static String getFileKey(int type) {
		// Portrait, urine and blood keys follow the pattern
		// Diabetes_APP/user/<uid>/<kind>/<date>_<millis>, with no file extension. The millisecond
		// suffix keeps repeated uploads on the same day apart.
		if (type == KEY_TYPE_PORTRAIT) {
			//头像文件名
			return "Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/portrait/"
					+ new Time4App().toYYMMDDStr2() + "_" + System.currentTimeMillis();
		} else if (type == KEY_TYPE_URINE) {
			//尿检文件名
			return "Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/urine/"
					+ new Time4App().toYYMMDDStr2() + "_" + System.currentTimeMillis();
		} else if (type == KEY_TYPE_BLOOD){
			//血检文件名
			return "Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/blood/"
					+ new Time4App().toYYMMDDStr2() + "_" + System.currentTimeMillis();
		} else if (type == KEY_TYPE_USER_FACE){
			// Clinic face images use a separate "clinic/" prefix instead of Diabetes_APP.
			return "clinic/" + UserInfoUtil.getUser().getUid() + "/face/"+ new Time4App().toYYMMDDStr2() + "_" + System.currentTimeMillis();
		} else if (type == KEY_TYPE_CONSULTATION_FACE) {
			// Consultation keys add a folder named by QTimeUtil.toYMDHMSString(), then the current
			// millis plus ".jpg". The other consultation kinds differ only in the subfolder name.
			return ("Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/consultation/" + "face/") +
					QTimeUtil.toYMDHMSString() + "/" + System.currentTimeMillis() + ".jpg";
		} else if (type == KEY_TYPE_CONSULTATION_TONGUE) {
			return ("Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/consultation/" + "tongue/") +
					QTimeUtil.toYMDHMSString() + "/" + System.currentTimeMillis() + ".jpg";
		} else if (type == KEY_TYPE_CONSULTATION_BODY) {
			return ("Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/consultation/" + "body/") +
					QTimeUtil.toYMDHMSString() + "/" + System.currentTimeMillis() + ".jpg";
		} else if (type == KEY_TYPE_CONSULTATION_BLOOD) {
			return ("Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/consultation/" + "blood/") +
					QTimeUtil.toYMDHMSString() + "/" + System.currentTimeMillis() + ".jpg";
		} else if (type == KEY_TYPE_CONSULTATION_URINE) {
			return ("Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/consultation/" + "urine/") +
					QTimeUtil.toYMDHMSString() + "/" + System.currentTimeMillis() + ".jpg";
		} else if (type == KEY_TYPE_CONSULTATION_OTHER) {
			return ("Diabetes_APP/user/" + UserInfoUtil.getUser().getUid() + "/consultation/" + "other/") +
					QTimeUtil.toYMDHMSString() + "/" + System.currentTimeMillis() + ".jpg";
		} else if (type == KEY_TYPE_REPORT_SHOT) {
			// Returns only a month folder ending in "/", not a complete object name.
			return "Diabetes_APP/report_share/" + QTimeUtil.toYMSplit() + "/";
		} else {
			// Any type not listed yields an empty key.
			return "";
		}
	}

	/**
	 * Builds an OSS image-processing query that resizes to the given width converted from dp to
	 * px. limit_0 lets OSS scale beyond the source size. If dp2px maps 160 dp to 480 px, the
	 * result is ?x-oss-process=image/resize,w_480,limit_0.
	 */
	public static String resize(Context context, int widthDp) {
		return "?x-oss-process=image/resize,w_" + AppSizeCalUtil.dp2px(context, widthDp) + ",limit_0";
	}

	/**
	 * The query is appended with "?", so url must not already carry a query string.
	 */
	public static String resize(Context context, String url, int widthDp) {
		return url + "?x-oss-process=image/resize,w_" + AppSizeCalUtil.dp2px(context, widthDp)
				+ ",limit_0";
	}
}
