/*
 * Downloads an APK with xUtils HttpUtils to a uniquely named file under Const.APK_PATH and reports
 * the outcome to the given Handler. Success sends a MainActivity.INSTALL message that carries the
 * saved file path. Failure sends a MainActivity.ERROR message with no data. Both paths close the
 * progress dialog through Tools.
 */
package com.lanrinex.reborn.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.Tools;

import java.io.File;
import java.util.UUID;

public class DownloadBiz {
	public static void downloadApk(final Handler handler,String url){
		// The file name is the text after the last slash, so "…/app.apk" gives "app.apk"; with no
		// slash lastIndexOf is -1 and the whole url is used.
		String apkName = url.substring(url.lastIndexOf("/")+1);
		HttpUtils http = new HttpUtils();
		// A random UUID prefix keeps repeated downloads of the same url from reusing one file; the
		// UUID and the name are joined with no separator.
		final String target = Const.APK_PATH+"/"+ UUID.randomUUID().toString()+apkName;
		LogUtil.i("downloadApk-target", target);
		http.download(url, target, true, true, new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				// obtainMessage binds the message to this handler, so sendMessage delivers it to
				// that handler's thread.
				Message msg = handler.obtainMessage();
				msg.what = MainActivity.INSTALL;
				Bundle data = new Bundle();
				// The key "version" holds the absolute path of the downloaded file, not a version
				// string.
				data.putString("version", responseInfo.result.getAbsolutePath());
				msg.setData(data);
				handler.sendMessage(msg);
				Tools.closeProgressDialog();
			}
			
			@Override
			public void onFailure(HttpException error, String errorMsg) {
				Message msg = handler.obtainMessage();
				msg.what = MainActivity.ERROR;
				handler.sendMessage(msg);
				Tools.closeProgressDialog();
			}
		});
		
		
	}

}
