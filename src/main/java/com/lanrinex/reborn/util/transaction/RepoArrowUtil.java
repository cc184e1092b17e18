/*
 * Shows a blue arrow when a report value is below the reference range chosen by the int type code
 * and a red arrow when it is at or above it, and hides the arrow otherwise. The enum overload
 * turns its constant into the int code by ordinal and wraps the ImageView in a BaseViewHolder.
 */
package com.lanrinex.reborn.util.transaction;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.eNumber.RepoValType;

public class RepoArrowUtil {
    public static final int DAN_GC = 0;
    public static final int GAN_YSZ = 1;
    public static final int TANG_HUA_XHDB = 2;
    public static final int YI_DS = 3;
    public static final int C_TAI = 4;
    public static final int NIAO_TANG = 5;
    public static final int NIAO_DB = 6;
    public static final int NIAO_TONG = 7;

    /**
     * A null value hides the view. Codes 0 to 4 set their own limits l and h, and any other code
     * keeps l = 0 and h = 1.
     */
    public static void set(int type, BaseViewHolder baseViewHolder, int id, Double value) {
        if (value == null) {
            baseViewHolder.getView(id).setVisibility(View.INVISIBLE);
            return;
        }
        double l = 0;
        double h = 1;
        switch (type) {
            case DAN_GC:
                h = 5.18;
                break;
            case GAN_YSZ:
                h = 1.7;
                break;
            case TANG_HUA_XHDB:
                l = 4;
                h = 6.35;
                break;
            case YI_DS:
                l = 2.6;
                h = 24.9;
                break;
            case C_TAI:
                l = 0.37;
                h = 1.47;
                break;
            default:
                break;
        }
        // The low check is strict and the high check inclusive: for YI_DS (2.6 to 24.9), 1.0 gives
        // blue, 24.9 gives red and 10 hides the arrow with INVISIBLE, keeping its space. With the
        // default limits, 0 hides the arrow and 1 gives red.
        if (value < l) {
            baseViewHolder.setVisible(id,true);
            baseViewHolder.setImageResource(id, R.drawable.repo_arrow_blue);
        } else if (value >= h) {
            baseViewHolder.setVisible(id,true);
            baseViewHolder.setImageResource(id, R.drawable.repo_arrow_red);
        } else {
            baseViewHolder.getView(id).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The same for a lone ImageView; the enum's order matches the int types.
     */
    public static void set(RepoValType type, ImageView imageView, Double value) {
        set(type.ordinal(), new BaseViewHolder(imageView), imageView.getId(), value);
    }
}
