package com.lanrinex.reborn.util;

import android.text.TextUtils;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.InquiryDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * Text formatting and input format checks.
 */
public class StrFormatUtil {

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    public static String $(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String getFloat1(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static String getFloat2(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Joins the items with ","; null or empty gives "".
     */
    public static String getString12(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * The pulse of each measured hand, e.g. "左手：弦  右手：滑"; "" when neither hand has one.
     */
    public static String getPulse(InquiryDetail detail) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(detail.left_mai)) {
            sb.append(App.instance.getString(R.string.test_repo_hand_left)).append("：").append(detail.left_mai);
        }
        if (!TextUtils.isEmpty(detail.right_mai)) {
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(App.instance.getString(R.string.test_repo_hand_right)).append("：").append(detail.right_mai);
        }
        return sb.toString();
    }

    /**
     * A decimal number keeps at most 4 decimal places, without trailing zeros; other text is
     * returned unchanged.
     */
    public static String trans4(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static boolean isNumber(String str) {
        return str.matches("\\d+");
    }

    /**
     * True when Double.valueOf reads the text as a number; "5.6" is one, "." is not.
     */
    public static boolean isDecimal(String str) {
        try {
            Double.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True when the text holds an emoji (a surrogate pair or a symbol from the dingbat ranges).
     */
    public static boolean hasEmoji(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mainland numbers ("86") are 11 digits starting with 1, US numbers ("1") 10 digits, others 5
     * to 15 digits.
     */
    public static boolean isRightPhone(String phonePrefix, String phone) {
        if ("86".equals(phonePrefix)) {
            return phone.matches("1\\d{10}");
        } else if ("1".equals(phonePrefix)) {
            return phone.matches("\\d{10}");
        }
        return phone.matches("\\d{5,15}");
    }

    public static boolean isRightMail(String mail) {
        return mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isRightSmsCode(String code) {
        return code.matches("\\d{6}");
    }

    public static boolean isRightImgCode(String code) {
        return code.matches("[0-9a-zA-Z]{4}");
    }

    /**
     * 6 to 20 characters; otherwise the rule is shown as a toast and false returned.
     */
    public static boolean isRightPwd(String pwd) {
        if (pwd.length() >= 6 && pwd.length() <= 20) {
            return true;
        }
        ToastUtil.show(R.string.reg_hint_pwd);
        return false;
    }
}
