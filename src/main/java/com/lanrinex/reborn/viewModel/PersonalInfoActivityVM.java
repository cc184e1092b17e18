/*
 * Loads the signed-in user's profile from the server into observable fields that a data-bound
 * layout shows, and lets each row be edited through a dialog, picker or other screen. getUserInfo
 * caches the response through UserInfoUtil, and setupData copies the cached user into the fields.
 * Most edits end in modify, which sends a single changed value and, only after the server accepts
 * it, updates both the bound field and the cached user and saves the user. The bound fields are
 * the shared state, and modify tells them apart by object identity.
 */
package com.lanrinex.reborn.viewModel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lling.photopicker.PhotoPickerActivity;
import com.squareup.picasso.Picasso;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.event.UpdateNameAndPortraitEvent;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.NumberPickerUtil;
import com.lanrinex.reborn.util.ResourceUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.math.WeightUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.my.ResidenceActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class PersonalInfoActivityVM extends AppBaseViewModel {

    /**
     * Nickname and gender start as the "not set" text, which showInputDialog and chooseGender both
     * check for; the other fields start null until setupData fills them.
     */
    public ObservableField<String> nickname = new ObservableField<String>(getResourceString(R.string.not_set));

    public ObservableField<String> gender = new ObservableField<String>(getResourceString(R.string.not_set));

    public ObservableField<String> birthday = new ObservableField<String>();

    public ObservableField<String> height = new ObservableField<String>();

    public ObservableField<String> weight = new ObservableField<String>();

    public ObservableField<String> disease_type = new ObservableField<String>();

    public ObservableField<String> allergy = new ObservableField<String>();

    public ObservableField<String> contagion = new ObservableField<String>();

    public ObservableField<String> permanent_residence = new ObservableField<String>();

    /**
     * Holds the resized portrait URL that the loaUrl binding adapter loads into the avatar view.
     */
    public ObservableField<String> imageUrl = new ObservableField<String>();

    /**
     * Used as the context for dialogs, permission checks and activity launches, and as the host
     * that receives activity results.
     */
    private Activity activity;

    /**
     * The profile request starts right away, so the fields keep their initial values until the
     * response arrives.
     */
    public PersonalInfoActivityVM(Activity activity) {
        this.activity = activity;
        getUserInfo();
    }

    /**
     * Does nothing when nobody is logged in, which leaves every field at its initial value.
     */
    private void getUserInfo() {
        if (UserInfoUtil.isLogin()) {
            HttpManager
                    .getInstance()
                    .provideServerAPI()
                    .getUserInfo(UserInfoUtil.getUser().getAccess_session())
                    .compose(RxHttpResponseCompose.<GetUserInfoResp>compose())
                    .subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(activity) {
                        @Override
                        public void onNext(GetUserInfoResp getUserInfoResp) {
                            // The parent subscriber's handling runs first, then the response
                            // replaces the cached user before setupData reads from it.
                            super.onNext(getUserInfoResp);
                            UserInfoUtil.setUser(getUserInfoResp);
                            setupData();
                            // The plain string "onInfoGet" is posted as the event, so subscribers
                            // must listen for String events.
                            EventBus.getDefault().post("onInfoGet");
                        }
                    });
        }
    }

    /**
     * 设置UI数据
     */
    private void setupData() {

        // Each field is only overwritten when the server value is present, so an empty value keeps
        // the "not set" or null default instead of blanking the row.
        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getPortrait_url()))
            imageUrl.set(UploadFileBiz.resize(activity, UserInfoUtil.getUser().getPortrait_url(), 40));

        LogUtil.w("PersonalInfoActivityVM", "nickname:" + UserInfoUtil.getUser());
        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getNick_name()))
            nickname.set(UserInfoUtil.getUser().getNick_name());

        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getGender()))
            gender.set(UserInfoUtil.getUser().getGender());

        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getBirthday()))
            birthday.set(UserInfoUtil.getUser().getBirthday());

        // Height is stored as a number and shown with a " cm" suffix; chooseHeight and modify
        // depend on that "value cm" form.
        if (UserInfoUtil.getUser().getHeight() != null)
            height.set(UserInfoUtil.getUser().getHeight() + " cm");

        if (UserInfoUtil.getUser().getWeight() != null) {
            // Weight is converted by WeightUtil.toLocalKG before display and, unlike the other
            // rows, is never edited from this screen.
            String localCheckedWeight = WeightUtil.toLocalKG(String.valueOf(UserInfoUtil.getUser().getWeight()));
            weight.set(localCheckedWeight + " kg");
        }

        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getDisease()))
            disease_type.set(UserInfoUtil.getUser().getDisease());

        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getAllergic_history()))
            allergy.set(UserInfoUtil.getUser().getAllergic_history());

        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getInfection()))
            contagion.set(UserInfoUtil.getUser().getInfection());

        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getLocation()))
            permanent_residence.set(UserInfoUtil.getUser().getLocation());

    }

    /**
     * The picked photo comes back through the activity's result callback under request code 1.
     */
    public void choosePortrait(View view) {
        try {
            // Without storage permission the picker is not opened; the user gets an explanation
            // and can then grant access.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 0);
                activity.startActivityForResult(intent, 1);
            } else {
                popupPermissionTip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On confirm, storage permission is requested with request code 1, and the answer arrives in
     * the activity's permission callback.
     */
    private void popupPermissionTip() {
        DialogTipUtil.show(activity, false, false, activity.getString(R.string.permission_storage), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] permissionArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(activity, permissionArray, 1);
            }
        }, null);
    }

    /**
     * Nicknames are limited to 1–20 characters by showInputDialog.
     */
    public void chooseNickName(View view) {
        showInputDialog(getResourceString(R.string.nickname), getResourceString(R.string.nickname_hint),
                nickname, 20);
    }

    public void chooseGender(View view) {
        // The preselected item is male (index 0) only when the current text equals the male
        // string; anything else, including "not set", preselects female (index 1).
        new MaterialDialog.Builder(activity)
                .title(R.string.gender)
                .items(getResourceString(R.string.male), getResourceString(R.string.female))
                .itemsCallbackSingleChoice(gender.get().equals(getResourceString(R.string.male)) ? 0 : 1, new MaterialDialog.ListCallbackSingleChoice() {
                    // Returning true lets the radio selection change; nothing is saved until the
                    // confirm button is pressed.
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        return true;
                    }
                })
                .positiveText(R.string.dialog_tip_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        HashMap<String, String> map = new HashMap<>();
                        int selectedIndex = dialog.getSelectedIndex();
                        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
                        map.put("gender", selectedIndex == 0 ? getResourceString(R.string.male) : getResourceString(R.string.female));
                        // The chosen index is turned back into the localized gender text, which is
                        // what modify sends and shows.
                        modify(selectedIndex == 0 ? getResourceString(R.string.male) : getResourceString(R.string.female), gender);
                    }
                })
                .show();
    }

    /**
     * Expects the stored birthday as "yyyy-MM-dd"; a value in another format throws
     * ParseException, which is handed to ExceptionUtil and no picker is shown.
     */
    public void chooseBirthday(View view) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int year, month, dayOfMonth;
            // With no birthday yet, the picker opens at 1 January 1970; Calendar months are
            // zero-based, so January is 0.
            if (birthday.get() == null || TextUtils.isEmpty(birthday.get().trim())) {
                year = 1970;
                month = 0;
                dayOfMonth = 1;
            } else {
                Date date = sdf.parse(birthday.get());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The picker's month is zero-based, so one is added before formatting, e.g. 5
                    // March 1990 arrives as month 2 and is built as 1990, StrFormatUtil.$(3),
                    // StrFormatUtil.$(5) joined with dashes.
                    String dateStr = year + "-" + StrFormatUtil.$(month + 1) + "-" + StrFormatUtil.$(dayOfMonth);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("birthday", dateStr);
                    map.put("access_session", UserInfoUtil.getUser().getAccess_session());
                    modify(dateStr, birthday);
                }
            };
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, dayOfMonth);
            datePickerDialog.show();
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Offers heights from 100 to 220 cm as picker entries, sending the chosen number through
     * modify.
     */
    public void chooseHeight(View view) {

        List<String> list = new ArrayList<>();
        // The loop runs for i from 100 up to 220 inclusive, giving 121 entries, so the maximum
        // index is 120.
        for (int i = 100; i < 221; i++) {
            list.add("" + i);
        }
        String[] array = list.toArray(new String[0]);

        // The current text looks like "170 cm", so the part before the space is looked up in the
        // list; 170 sits at index 70, and an empty height starts at index 0, which is 100.
        String heightStr = height.get();
        new NumberPickerUtil(activity, "cm")
                .setValues(array)
                .setMax(array.length - 1)
                .setMin(0)
                .show(R.string.height, TextUtils.isEmpty(heightStr) ? 0 : list.indexOf(heightStr.split(" ")[0]), new NumberPickerUtil.OnChangeListener() {
                    @Override
                    public void change(String result) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
                        map.put("height", result);
                        // The result is the bare number string; modify parses it and adds " cm"
                        // for display.
                        modify(result, height);
                    }
                });
    }

    /**
     * Weight is not edited here; the user only gets a tip pointing them to another page.
     */
    public void chooseWeight(View view) {
        DialogTipUtil.showIKnow(activity, ResourceUtil.getString(R.string.pls_input_weight_in_data_page));

    }

    /**
     * The dialog's callback stores the selected code directly, without calling modify.
     */
    public void chooseDisease_type(View view) {
        String oldValue = disease_type.get();
        DialogTipUtil.showSelectDiseaseTypeDialog(activity, oldValue, R.string.app_clear, R.string.app_cancel, new ReqCallback() {
            @Override
            public void onSuccess(String selectedTypeCode) {
                // The cached user and the bound field are both updated so they stay in step.
                UserInfoUtil.getUser().setDisease(selectedTypeCode);
                disease_type.set(selectedTypeCode);
                // Sets the static flag needToRefresh on Fragment1st after the disease type
                // changes.
                Fragment1st.needToRefresh = true;
            }
        });
    }

    /**
     * Allergy history accepts 1–100 characters.
     */
    public void chooseAllergy(View view) {
        showInputDialog(getResourceString(R.string.allergy), getResourceString(R.string.allergy_hint), allergy, 100);
    }

    /**
     * Contagion history accepts 1–50 characters.
     */
    public void chooseContagion(View view) {
        showInputDialog(getResourceString(R.string.contagion), getResourceString(R.string.contagion_hint), contagion, 50);
    }

    /**
     * The chosen residence comes back through the activity's result callback under request code 2.
     */
    public void choosePermanent_residence(View view) {
        Intent intent = new Intent(activity, ResidenceActivity.class);
        activity.startActivityForResult(intent, 2);
    }


    /**
     * Shows a text input limited to between 1 and maxLimit characters, and on confirm sends the
     * typed text through modify for the given field.
     */
    public void showInputDialog(String title, String placeHolder, final ObservableField<String> field, int maxLimit) {

        // A null field is treated as empty so that the equals check below cannot throw.
        String oldValue = field.get() == null ? "" : field.get();
        new MaterialDialog.Builder(activity)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, maxLimit)
                .positiveText(R.string.dialog_tip_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The value is read from the edit text when confirm is pressed; the empty
                        // input callback below is never used for saving.
                        String resultString = dialog.getInputEditText().getText().toString();
                        modify(resultString, field);
                    }
                })
                .input(placeHolder, oldValue.equals(getResourceString(R.string.not_set)) ? "" : oldValue, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    }
                }).show();
    }

    /**
     * Resolves text through the application instance instead of the activity, because the field
     * initializers call this before the constructor has set activity.
     */
    public String getResourceString(int resId) {
        return App.instance.getResources().getString(resId);
    }

    /**
     * Handles layouts that set both imageUrl and default on an ImageView, loading the URL with
     * Picasso and showing the default drawable until it arrives.
     */
    @BindingAdapter({"imageUrl", "default"})
    public static void loaUrl(ImageView view, String imageUrl, Drawable drawable) {
        Picasso.with(App.instance)
                .load(imageUrl)
                .placeholder(drawable)
                .into(view);
    }

    /**
     * Sends one changed profile value to the server and, only after the server accepts it, updates
     * the bound field and the cached user; if the request fails, nothing local changes.
     */
    public void modify(final String value, final ObservableField<String> field) {
        UserModify userModify = new UserModify();
        userModify.access_session = UserInfoUtil.getUser().getAccess_session();
        // The field is matched by reference, so only this view model's own fields are recognized,
        // and only the matching property of UserModify is filled besides the session.
        if (field == imageUrl) {
            userModify.portrait_url = value;
        } else if (field == nickname) {
            userModify.nick_name = value;
        } else if (field == gender) {
            userModify.gender = value;
        } else if (field == birthday) {
            userModify.birthday = value;
        } else if (field == height) {
            // Height arrives as a bare number string such as "170", so it parses as an int here.
            userModify.height = Integer.parseInt(value);
        } else if (field == allergy) {
            userModify.allergic_history = value;
        } else if (field == contagion) {
            userModify.infection = value;
        }
        HttpManager
                .getInstance()
                .provideServerAPI()
                .modify(userModify)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(activity) {
                    @Override
                    public void onNext(BaseBean o) {
                        // The nickname and portrait branches also post UpdateNameAndPortraitEvent
                        // so other screens can refresh their name and avatar.
                        if (field == imageUrl) {
                            UserInfoUtil.getUser().setPortrait_url(value);
                            field.set(value);
                            EventBus.getDefault().post(new UpdateNameAndPortraitEvent());
                        } else if (field == nickname) {
                            field.set(value);
                            UserInfoUtil.getUser().setNick_name(value);
                            EventBus.getDefault().post(new UpdateNameAndPortraitEvent());
                        } else if (field == gender) {
                            field.set(value);
                            UserInfoUtil.getUser().setGender(value);
                        } else if (field == birthday) {
                            field.set(value);
                            UserInfoUtil.getUser().setBirthday(value);
                        } else if (field == height) {
                            // The display adds the unit back, e.g. "170" becomes "170 cm",
                            // matching the form setupData and chooseHeight use.
                            field.set(value + " cm");
                            UserInfoUtil.getUser().setHeight(Integer.parseInt(value));
                        } else if (field == disease_type) {
                            field.set(value);
                            UserInfoUtil.getUser().setDisease(value);
                        } else if (field == allergy) {
                            field.set(value);
                            UserInfoUtil.getUser().setAllergic_history(value);
                        } else if (field == contagion) {
                            field.set(value);
                            UserInfoUtil.getUser().setInfection(value);
                        }
                        // Saves the cached user after every successful response, whichever field
                        // changed.
                        UserInfoUtil.saveUser();
                    }
                });
    }
}
