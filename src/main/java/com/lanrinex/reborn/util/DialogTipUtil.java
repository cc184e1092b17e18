/*
 * Builds and shows the app's dialogs: plain tips, acknowledgement boxes, text input boxes,
 * two-option choices, push messages, and a multi-choice disease-type picker whose list comes from
 * the server and whose choice is saved back. Most helpers inflate a layout into a Dialog with
 * simpleDialogStyle and wire click listeners that call the caller's callback and dismiss. They
 * then show the dialog, record it in sDialogs and return it. The disease flow runs
 * showSelectDiseaseTypeDialog → diseaseFindBiz (fetch, sort, localise, preselect) → confirm-button
 * validation with isContainsDuplicateType → uploadDiseaseChoice, which fires two requests that
 * share one delivered flag. Several overloads only fill in defaults and delegate: showInputBox to
 * the enabled form, showSelectDialog to the titled form, showLoginDialog to showSelectDialog, and
 * showFirmwareUpdatedDialog to the callback form.
 */
package com.lanrinex.reborn.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.CommonResp;
import com.lanrinex.reborn.net.resp.DiseaseFindResp;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.view.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * All members are static and create or touch views, so every helper is meant to be called on the
 * UI thread with a Context that can host a dialog window.
 */
public class DialogTipUtil {

    /**
     * Shared registry of shown dialogs: each helper that shows a Dialog or AlertDialog appends it
     * right after show(), but nothing in this class removes entries. The MaterialDialog from the
     * disease picker is not added. The list is a plain ArrayList, so it relies on UI-thread-only
     * access.
     */
    public static List<Dialog> sDialogs = new ArrayList<Dialog>();


    //    要显示的时候
    public static void show(Context context, Boolean isConfirm, Boolean cancelable, String tip, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setMessage(tip);
        dialog.setTitle(context.getString(R.string.dialog_tip_tip));

        dialog.setInverseBackgroundForced(true);
        if (isConfirm) {
            dialog.setPositiveButton(context.getString(R.string.dialog_tip_confirm), confirm);
            dialog.setNegativeButton(context.getString(R.string.app_cancel), cancel);
        } else {
            dialog.setPositiveButton(context.getString(R.string.dialog_tip_i_know), confirm);
        }

        // Cancelability is applied to the created dialog rather than the builder. It must be set
        // before show() for the back key and outside touches to follow it from the start.
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        sDialogs.add(alertDialog);
    }


    /**
     * Single-button acknowledgement with no callback: because the dialog is not cancelable, the
     * button is the only way to close it unless the caller dismisses the returned Dialog.
     */
    public static Dialog showIKnow(Context context, String tip) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(tip);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The anonymous listener can use dialog because the local is effectively final.
                // The click only dismisses.
                dialog.dismiss();
            }
        });
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the inflated view fills both dimensions of
        // the dialog window. The window's own size comes from the style.
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }
    /**
     * Same as the plain acknowledgement, but the button first calls commonCallback_i.onSuccess
     * with an empty string and then dismisses. The callback must be non-null or the click throws.
     */
    public static Dialog showIKnow(Context context, String tip,CommonCallback_I commonCallback_i) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(tip);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commonCallback_i.onSuccess("");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }
    /**
     * SpannableString overload: setText takes a CharSequence, so spans such as colours or bold
     * runs in tip are kept in the content text.
     */
    public static Dialog showIKnow(Context context, SpannableString tip,CommonCallback_I commonCallback_i) {

        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(tip);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commonCallback_i.onSuccess("");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }

    /**
     * Cancelable variant: back or an outside touch closes the dialog without calling
     * commonCallback_i. Only the button invokes the callback.
     */
    public static Dialog showIKnowCancelable(Context context, String tip,CommonCallback_I commonCallback_i) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(tip);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commonCallback_i.onSuccess("");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(true);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }
    /**
     * SpannableString counterpart of the cancelable variant, with the same rule that only the
     * button triggers the callback.
     */
    public static Dialog showIKnowCancelable(Context context, SpannableString tip,CommonCallback_I commonCallback_i) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(tip);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commonCallback_i.onSuccess("");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(true);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }

    /**
     * Lets the caller replace the button label with btn. Otherwise it behaves like the
     * non-cancelable callback variant.
     */
    public static Dialog showIKnow(Context context, String tip, String btn, CommonCallback_I commonCallback_i) {

        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(tip);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setText(btn);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commonCallback_i.onSuccess("");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }

    /**
     * Shows the layout's hidden tv_title in green and centres the content. Content centring is
     * done twice: layout gravity centres the view in its parent, and text gravity centres the
     * lines inside it.
     */
    public static Dialog showIKnowWithTitleGreen(Context context, String title, String tip,CommonCallback_I commonCallback_i) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.green));
        tvTitle.setVisibility(View.VISIBLE);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // The cast assumes tv_content sits directly in a LinearLayout in dialog_i_know. Any other
        // parent type would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        tvContent.setLayoutParams(params);
        tvContent.setText(tip);
        tvContent.setGravity(Gravity.CENTER);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commonCallback_i.onSuccess("");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }

    /**
     * Editable form: delegates with enabled set to true.
     */
    public static Dialog showInputBox(Context context, int count, String content, CommonCallback_I commons) {
        return showInputBox(true, context, count, content, commons);
    }

    /**
     * Input box prefilled with content and limited to count characters. tv_count shows the
     * remaining characters, e.g. count 200 with content "hello" shows 195. content must be
     * non-null because its length is read directly.
     */
    public static Dialog showInputBox(boolean enabled, final Context context, final int count, String content, final CommonCallback_I commons) {
        final Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final EditText et_online_message_input = (EditText) view.findViewById(R.id.et_online_message_input);
        final TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        final TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected with a toast and the dialog stays open. The
                // text passed on is the untrimmed original, so leading and trailing spaces reach
                // the callback.
                if (et_online_message_input.getText().toString().trim().equals("")) {
                    ToastUtil.show("请填写内容");
                    return;
                }
                commons.onSuccess(et_online_message_input.getText().toString());
                dialog.dismiss();
            }
        });
        // Read-only mode disables the field and hides confirm. The user can then only close via
        // iv_delete or back, and the callback is never reached.
        if (!enabled) {
            et_online_message_input.setEnabled(false);
            tvConfirm.setVisibility(View.GONE);
        }
        // The text is set before the LengthFilter is installed, so an over-long content is not
        // cut: count 5 with an 8-character content shows -3 until the user edits it.
        et_online_message_input.setText(content);
        tv_count.setText(String.valueOf(count - content.length()));
        et_online_message_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        // onTextChanged receives the whole current text, so the counter always reflects the full
        // length rather than just the edit.
        et_online_message_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                tv_count.setText(String.valueOf(count - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The close icon dismisses without calling commons, so cancelling and confirming stay
        // distinguishable to the caller.
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_delete.setColorFilter(ContextCompat.getColor(context, R.color.gray));
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The keyboard is requested only once the window is shown, because the EditText cannot
        // take input focus before then. SHOW_IMPLICIT is a hint the system may ignore.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_online_message_input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(true);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }

    /**
     * Empty-start variant: tv_count keeps whatever the layout defines until the first edit.
     * Confirm calls commons but does not dismiss, so the caller closes the returned Dialog itself.
     */
    public static Dialog showInputBox(final Context context, final int count, final CommonCallback_I commons) {
        final Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final EditText et_online_message_input = (EditText) view.findViewById(R.id.et_online_message_input);
        final TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        et_online_message_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        et_online_message_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                tv_count.setText(String.valueOf(count - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_online_message_input.getText().toString().trim().equals("")) {
                    ToastUtil.show("请填写内容");
                    return;
                }
                commons.onSuccess(et_online_message_input.getText().toString());
            }
        });
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_delete.setColorFilter(ContextCompat.getColor(context, R.color.gray));
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_online_message_input, InputMethodManager.SHOW_IMPLICIT);

            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(true);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }

    /**
     * Content given as text with no title: passes -1 so the titled form hides tv_title.
     */
    public static Dialog showSelectDialog(Context context, String content, int leftRes, int rightRes, OptionClickCallback_I callback) {
        return showSelectDialog(context, -1, content, leftRes, rightRes, callback);
    }

    /**
     * Resolves contentRes through App.instance rather than context, then delegates with no title.
     */
    public static Dialog showSelectDialog(Context context, int contentRes, int leftRes, int rightRes, OptionClickCallback_I callback) {
        return showSelectDialog(context, -1, App.instance.getString(contentRes), leftRes, rightRes, callback);
    }

    /**
     * titleRes of -1 means no title. leftRes and rightRes must be valid string resource ids,
     * because setText(int) looks them up. The dialog is not cancelable, so the user has to pick
     * one side. Each side calls its callback method before dismissing.
     */
    public static Dialog showSelectDialog(Context context, int titleRes, String contentStr, int leftRes, int rightRes, OptionClickCallback_I callback) {

        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        //标题的提示
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (titleRes != -1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleRes);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        //内容
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(contentStr);

        //左边点击的选项
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvLeft.setText(leftRes);

        //点击的右边选项
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvRight.setText(rightRes);

        tvLeft.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                callback.leftClick();
                dialog.dismiss();
            }
        });
        tvRight.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                callback.rightClick();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }


    /**
     * Callback contract carrying a single scanned BleDevice on success.
     */
    public interface DeviceSelectCallback {
        public void onSuccess(BleDevice bleDevice);
    }

    /**
     * Public entry for the disease-type picker. selectedType is the ';'-joined names of the
     * current choice, used for preselection. A neutralRes or negativeRes of 0 leaves that button
     * out. callback may be null; when present it receives the new ';'-joined names after saving.
     */
    public static void showSelectDiseaseTypeDialog(final Context context, String selectedType, int neutralRes, int negativeRes,
                                                   @Nullable ReqCallback callback) {
        diseaseFindBiz(context, selectedType, neutralRes, negativeRes, callback);
    }

    /**
     * Requests the disease list with the user's session, then builds and shows the multi-choice
     * dialog inside the success callback, so nothing appears until the response arrives.
     */
    private static void diseaseFindBiz(final Context context, final String selectedType, int neutralRes, int negativeRes,
                                       @Nullable final ReqCallback callback) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        RequestMain.getInstance().doBiz(context, "diseaseFind", params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DiseaseFindResp resp = GsonUtil.json2Bean(result, DiseaseFindResp.class);
                // The list is built only for the status code compared here. Any other code is
                // handed to StatusCodeHandler and no dialog is shown.
                if (resp.getStatus_code().equals("000000")) {
                    List<String> strOp = new ArrayList<>();
                    final List<DiseaseFindResp.DiseasesBean> diseases = resp.getDiseases();
                    //对type的id进行升序排序
                    Collections.sort(diseases, new Comparator<DiseaseFindResp.DiseasesBean>() {
                        @Override
                        public int compare(DiseaseFindResp.DiseasesBean o1, DiseaseFindResp.DiseasesBean o2) {
                            return o1.getId() - o2.getId();
                        }
                    });

                    // Only an exact match with Locale.US selects English names. Any other locale,
                    // e.g. en_GB, gets the Chinese names.
                    Locale loc = TimeZoneUtil.getCountry();
                    for (int i = 0; i < diseases.size(); i++) {
                        strOp.add((loc.equals(Locale.US) ? diseases.get(i).getNameEn() : diseases.get(i).getNameCn()));
                    }

                    // An empty list returns silently: no dialog is shown and callback is never
                    // called.
                    if (strOp.size() == 0){
                        return;
                    }
                    Integer[] op ;
                    // Maps each saved name back to its position in strOp, skipping names not
                    // found. With strOp [A, B, C] and selectedType "A;C" the preselection is [0,
                    // 2]. Names saved under the other language therefore do not match. A null op
                    // means nothing is preselected.
                    if (TextUtils.isEmpty(selectedType)){
                        op = null;
                    } else {
                        String[] types = selectedType.split(";");
                        List<Integer> integerList = new ArrayList<>();
                        for (int i = 0; i < types.length; i++) {
                            int index = strOp.indexOf(types[i]);
                            if (index > -1) {
                                integerList.add(index);
                            }
                        }
                        op = integerList.toArray(new Integer[0]);
                    }
                    // onSelection returns true so every toggle is accepted. autoDismiss(false)
                    // keeps the dialog open after any button, which lets validation failures leave
                    // it up. Dismissal then happens only through the negative button or a
                    // successful upload.
                    final MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                            .title(R.string.disease_type)
                            .items(strOp)
                            .itemsCallbackMultiChoice(op, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    return true;
                                }
                            })
                            .cancelable(false)
                            .positiveText(R.string.dialog_tip_confirm)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Confirming with nothing checked shows a toast and keeps the
                                    // dialog open for another try.
                                    Integer[] selectedIndecies = dialog.getSelectedIndices();
                                    if(null==selectedIndecies || selectedIndecies.length==0) {
                                        ToastUtil.show(context.getString(R.string.please_choose_disease_type));
                                        return;
                                    }
                                    //去重，同类型的疾病，只能选择一个
                                    boolean isDuplicate = selectedIndecies!=null && selectedIndecies.length>1 && isContainsDuplicateType(Arrays.asList(selectedIndecies));
                                    if(isDuplicate) {
                                        ToastUtil.show(ResourceUtil.getString(R.string.can_choose_only_one_type_sugar_disabets));
                                        return;
                                    }
                                    uploadDiseaseChoice(context, dialog, diseases, strOp, selectedIndecies, callback);
                                }
                            })
                            .autoDismiss(false);
                    // The neutral button unchecks everything. Since autoDismiss is off, the dialog
                    // stays open.
                    if (neutralRes != 0) {
                        builder.neutralText(neutralRes)
                                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.clearSelectedIndices();
                                    }
                                });
                    }
                    // The negative button closes the picker without calling callback.
                    if (negativeRes != 0) {
                        builder.negativeText(negativeRes)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                    builder.show();
                } else {
                    StatusCodeHandler.deal(resp.getStatus_code(), resp.getMsg());
                }
            }
        });
    }
    /**
     * Converts dialog positions to disease id strings in the order given. With ids [3, 7, 9] after
     * sorting and indices [2, 0], the result is ["9", "3"].
     */
    private static List<String> selectdIdFromDiseases(List<DiseaseFindResp.DiseasesBean> diseases, Integer[] indecies){
        List<String> idList = new ArrayList<>(); //本次保存的id集合
        for(int i=0; i<indecies.length; i++) {
            idList.add(diseases.get(indecies[i]).getId().toString());
        }
        return idList;
    }
    /**
     * Sends the selection through two independent requests: modify with the selected indices, and
     * diseaseChoice with the matching ids. The first success path to arrive builds the result,
     * calls the callback and dismisses the dialog; the other then does nothing.
     */
    private static void uploadDiseaseChoice(final Context context,
                                            final MaterialDialog dialog,
                                            final List<DiseaseFindResp.DiseasesBean> diseases,
                                            final List<String> strOp,
                                            final Integer[] selectedIndecies,
                                            @Nullable final ReqCallback callback) {
        // A one-element array gives both anonymous callbacks one mutable flag, since captured
        // locals must be effectively final. Whichever success path runs first flips it and
        // delivers.
        final boolean[] delivered = {false};
        UserModify user = new UserModify();
        user.access_session = UserInfoUtil.getUser().getAccess_session();
        // Arrays.asList returns a view backed by selectedIndecies, so the later Arrays.sort calls
        // reorder user.disease as well. The modify request carries positions, not disease ids.
        user.disease = Arrays.asList(selectedIndecies);
        HttpManager.getInstance().provideServerAPI().modify(user)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(context) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Names are joined in ascending index order with ';' between them and none
                        // at the end: indices [4, 1] sort to [1, 4] and give "name1;name4". This
                        // is the format diseaseFindBiz parses back as selectedType.
                        StringBuilder resultValue = new StringBuilder();
                        Arrays.sort(selectedIndecies);
                        for(int i=0; i<selectedIndecies.length; i++) {
                            resultValue.append(strOp.get(selectedIndecies[i]));
                            if(selectedIndecies.length-1 > i) {
                                resultValue.append(";");
                            }
                        }
                        // The string is built before the flag check, so the later path does that
                        // work and then returns without a second callback or dismiss.
                        if(delivered[0]) {
                            return;
                        }
                        delivered[0] = true;
                        // callback is optional. The dialog is dismissed either way once one save
                        // succeeds.
                        if(null!=callback) {
                            callback.onSuccess(resultValue.toString());
                        }
                        dialog.dismiss();
                    }
                });

        HashMap<String,Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        List<String> idList = selectdIdFromDiseases(diseases, selectedIndecies);
        // Gson encodes the id list as a JSON array of strings, e.g. ["3","9"], sent as the single
        // idlist parameter.
        params.put("idlist", new Gson().toJson(idList));
        RequestMain.getInstance().doBiz(context, "diseaseChoice", params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CommonResp resp = GsonUtil.json2Bean(result, CommonResp.class);
                // Only the compared status code counts as success. Otherwise StatusCodeHandler
                // handles the code and the flag stays unset, so the modify path can still deliver.
                if (resp.getStatus_code().equals("000000")) {
                    StringBuilder resultValue = new StringBuilder();
                    Arrays.sort(selectedIndecies);
                    for(int i=0; i<selectedIndecies.length; i++) {
                        resultValue.append(strOp.get(selectedIndecies[i]));
                        if(selectedIndecies.length-1 > i) {
                            resultValue.append(";");
                        }
                    }
                    if(delivered[0]) {
                        return;
                    }
                    delivered[0] = true;
                    if(null!=callback) {
                        callback.onSuccess(resultValue.toString());
                    }
                    dialog.dismiss();
                } else {
                    StatusCodeHandler.deal(resp.getStatus_code(), resp.getMsg());
                }
            }
        });
    }

    //选项 0 到 5 属于同一类型，最多只能选择其中一个
    public static boolean isContainsDuplicateType(List<Integer> selectedIndecies) {
        // Counts how many of the indices 0 to 5 occur and reports true when more than one does.
        // [0, 3, 7] gives 2 → true, [2, 6, 7] gives 1 → false, and an empty list → false. A
        // repeated index is counted once because contains is used. tempIndecies serves only as a
        // counter through its size.
        int duplicateCount = 0;
        List<Boolean> tempIndecies = new ArrayList<>();
        boolean option0 = selectedIndecies.contains(0);
        boolean option1 = selectedIndecies.contains(1);
        boolean option2 = selectedIndecies.contains(2);
        boolean option3 = selectedIndecies.contains(3);
        boolean option4 = selectedIndecies.contains(4);
        boolean option5 = selectedIndecies.contains(5);
        if(option0) {
            tempIndecies.add(true);
        }
        if(option1){
            tempIndecies.add(true);
        }
        if(option2){
            tempIndecies.add(true);
        }
        if(option3){
            tempIndecies.add(true);
        }
        if(option4){
            tempIndecies.add(true);
        }
        if(option5){
            tempIndecies.add(true);
        }
        duplicateCount = tempIndecies.size();
        if(duplicateCount>1) {
            return true;
        }
        return false;
    }

    /**
     * Each button is added only when its listener is non-null, with fixed labels. If both
     * listeners are null the dialog has no buttons and, being non-cancelable, the user cannot
     * close it.
     */
    public static void showPushMsg(Context context, String title, final String content,
                                   @Nullable DialogInterface.OnClickListener confirm,
                                   @Nullable DialogInterface.OnClickListener cancel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setTitle(title);
        dialog.setMessage(content);

        dialog.setInverseBackgroundForced(true);
        dialog.setIcon(R.drawable.app_logo_green);
        if(null != confirm) {
            dialog.setPositiveButton("去看看", confirm);
        }

        if(null != cancel) {
            dialog.setNegativeButton("我知道了", cancel);
        }

        // Set on the builder before create(), so the created AlertDialog inherits it.
        dialog.setCancelable(false);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        sDialogs.add(alertDialog);
    }

    /**
     * No EditText to clear: delegates with null.
     */
    public static void showLoginDialog(final Context context) {
        showLoginDialog(context,null);
    }
    /**
     * Resolves to the showSelectDialog overload whose first int is content, so
     * push_dialog_must_login appears as the message with no title. Left (cancel) clears et when
     * one is given. Right starts LoginActivity from context with a fromWhere extra. Both sides
     * dismiss the dialog through showSelectDialog.
     */
    public static void showLoginDialog(final Context context, final EditText et) {
        showSelectDialog(context, R.string.push_dialog_must_login,
                R.string.app_cancel, R.string.login_btn,
                new OptionClickCallback_I() {
                    @Override
                    public void leftClick() {
                        if(et!=null){
                            et.setText("");
                        }
                    }

                    @Override
                    public void rightClick() {
                        Intent intent = new Intent(context,LoginActivity.class);
                        intent.putExtra("fromWhere", "fromMainActivity");
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Delegates with a null callback, so the button only dismisses.
     */
    public static Dialog showFirmwareUpdatedDialog(Context context, String strTitle, String downloadTip, String strButton){
        return showFirmwareUpdatedDialog(context, strTitle, downloadTip, strButton, null);
    }

    /**
     * An empty strTitle hides the title and an empty strButton falls back to the default
     * acknowledge text. Unlike the showIKnow variants, this one dismisses before calling the
     * optional callback, and the dialog is not cancelable.
     */
    public static Dialog showFirmwareUpdatedDialog(Context context, String strTitle, String downloadTip, String strButton, CommonCallback_I commonCallback_i) {
        final Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_i_know, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(strTitle)){
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(strTitle);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(downloadTip);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setText(TextUtils.isEmpty(strButton) ? context.getString(R.string.dialog_tip_i_know) : strButton);
        tvIKnow.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (commonCallback_i != null) {
                    commonCallback_i.onSuccess("");
                }
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
        sDialogs.add(dialog);
        return dialog;
    }
}
