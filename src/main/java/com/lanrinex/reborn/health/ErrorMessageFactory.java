/*
 * Turns a numeric error code into a localized message from string resources, reading them through
 * the application context. Each listed code has its own string, codes 1 and 6 share one, and every
 * unlisted code gets the unknown-error text.
 */
package com.lanrinex.reborn.health;

import android.content.Context;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;

public class ErrorMessageFactory {

	/**
	 * Captured once when the class initializes, so App.instance must already be set before the
	 * first create call or every lookup fails on a null context.
	 */
	private static Context mContext = App.instance;

	public static String create(int code) {
		switch (code) {

		// Codes 1 and 6 fall through to the same message.
		case 1:
		case 6:
			return mContext.getResources().getString(R.string.error_socket_no);
		case 2:
			return mContext.getResources().getString(R.string.error_http);
		case 7:
			return mContext.getResources().getString(R.string.error_socket_timeout);
		case 8:
			return mContext.getResources().getString(R.string.error_socket_unreachable);
		case 400:
			return mContext.getResources().getString(R.string.error_http_400);
		case 404:
			return mContext.getResources().getString(R.string.error_http_404);
		case 500:
			return mContext.getResources().getString(R.string.error_http_500);
		case 10000:
			return mContext.getResources().getString(R.string.error_system);
		case 10001:
			return mContext.getResources().getString(R.string.error_login);
		case 10002:
			return mContext.getResources().getString(R.string.error_not_login);
		case 10003:
			return mContext.getResources().getString(R.string.error_account_freeze);

		case 10010:
			return mContext.getResources().getString(R.string.error_token);
		case 10012:
			return mContext.getResources().getString(R.string.error_overdue_token);
			case 200002:
				return mContext.getResources().getString(R.string.unify_200002);
		// Any unlisted code, for example 403, returns the generic unknown-error string.
		default:
			return mContext.getResources().getString(R.string.error_unkown);
		}
	}
}
