/*
 * Runs one pulse measurement for the hand that BleController reports, animates it on a Pulse3View
 * and a GradientView, and uploads either the result or a failure record. init registers an
 * IMeasureListener on the shared controller and then posts the start of the measurement. The
 * listener callbacks drive the animations and hand off to uploadResult or uploadMeasureFailInfo.
 * After a report is saved, the optional MeasureCache and the epidemic flag choose one of four
 * paths: finish, fetch a questionnaire, return RESULT_OK, or open SuccessActivity. onDestroy stops
 * both animations and removes the listener.
 */
package com.lanrinex.reborn.view.measure;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldelio.bean.PulseCharacter;
import com.weldelio.bean.PulseFigure;
import com.weldelio.bean.PulseParam;
import com.weldelio.bean.Pulsebean;
import com.weldelio.bean.SanBuJiuHou;
import com.weldelio.bean.TotalPulse;
import com.weldelio.ble.BleController;
import com.weldelio.ble.IMeasureListener;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Lrsparams;
import com.lanrinex.reborn.bean.MeasureCache;
import com.lanrinex.reborn.bean.MeasureFailBean;
import com.lanrinex.reborn.bean.MeasureFailResBean;
import com.lanrinex.reborn.bean.Questionnaire;
import com.lanrinex.reborn.health.ApiException;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OsUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.widget.GradientView;
import com.lanrinex.reborn.widget.Pulse3View;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class Measure3Activity extends BleStateActivity {

  @BindView(R.id.tv_hand)
  TextView mTvHand;
  @BindView(R.id.iv_cancel)
  ImageView mIvCancel;
  @BindView(R.id.pv)
  Pulse3View mPv;
  @BindView(R.id.gv)
  GradientView mGv;

  /**
   * Comes from the "cache" intent extra and may be null. When present, a successful save
   * increments step, stores the cache and posts it on EventBus; when null, isEpidemic decides what
   * follows.
   */
  private MeasureCache mCache;
  /**
   * Read from the "epidemic" extra and false when the extra is absent; it is only consulted when
   * mCache is null.
   */
  private boolean isEpidemic;
  /**
   * Copied from BleController once in init. Any value other than 0 is treated as the right hand,
   * both for the label and for the branch taken after the upload.
   */
  private int hand;//0左1右

  /**
   * Hooks for BleStateActivity: no version check, no system-window fitting, and a translucent
   * status bar.
   */
  @Override
  protected boolean needCheckVersion() {
    return false;
  }

  @Override
  protected boolean fitSystemWindows() {
    return false;
  }

  @Override
  protected boolean translucentStatus() {
    return true;
  }

  @Override
  protected int initLayoutResId() {
    return R.layout.activity_measure3;
  }

  /**
   * No presenter is used; the network calls go through mRemoteApi and mBaseApi directly.
   */
  @Override
  protected BasePresenter initPresenter() {
    return null;
  }

  @Override
  protected void init() {
    super.init();
    // Keeps the screen on while the measurement runs.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    mCache = (MeasureCache) getIntent().getSerializableExtra("cache");
    isEpidemic = getIntent().getBooleanExtra("epidemic", false);

    hand = BleController.getInstance().getHand();
    mTvHand.setText(hand == 0 ? R.string.measure_left_hand : R.string.measure_right_hand);

    BleController.getInstance().setMeasureId(11111111);
    // The listener is set before startMeasure is posted, so the start callback has somewhere to
    // arrive. onDestroy sets it back to null.
    BleController.getInstance().setIMeasureListener(new IMeasureListener() {
      @Override
      public void onStartMeasure() {
        mGv.start();
        mPv.start();
      }

      @Override
      public void onRealTimeWaveGet(int[] cun, int[] guan, int[] chi, int heart) {
        LogUtil.w("Measure3Activity", "cun:" + Arrays.toString(cun));
        LogUtil.w("Measure3Activity", "guan:" + Arrays.toString(guan));
        LogUtil.w("Measure3Activity", "chi:" + Arrays.toString(chi));
        LogUtil.w("Measure3Activity", "heart:" + heart);
      }

      @Override
      public void onRealTimePressureGet(int pressure) {

      }

      @Override
      public void onProgress(int progress) {
        // Progress goes straight to mPv; onPulseResult later forces it to 100.
        mPv.setProgress(progress);
      }

      @Override
      public void onCancelMeasure() {
        mPv.stop();
        mGv.end();
        finish();
      }

      @Override
      public void onPulseResult(Pulsebean pulsebean, PulseFigure pulseFigure, ArrayList<SanBuJiuHou> sanBuJiuHouArrayList, PulseCharacter pulseCharacter, TotalPulse totalPulse) {
        mPv.setProgress(100);
        mGv.end();
        uploadResult(pulsebean, pulseFigure, pulseCharacter, totalPulse);
      }

      @Override
      public void onMeasureFailed(Pulsebean pulsebean) {
        mPv.stop();
        mGv.end();
        uploadMeasureFailInfo("fail", pulsebean);
      }

      @Override
      public void onTimeOut() {
        uploadMeasureFailInfo("timeout", null);
      }
    });
    // The start request is posted through mPv, so it runs after init has returned and the listener
    // is in place.
    mPv.post(new Runnable() {
      @Override
      public void run() {
        BleController.getInstance().startMeasure();
      }
    });

    // The cancel icon and the back button both lead to the same confirmation dialog.
    mIvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialog();
      }
    });
  }

  /**
   * Builds a PulseParam from the four results, the session, the connected device's name and the
   * user id (passed twice), then saves it under a progress dialog.
   */
  private void uploadResult(Pulsebean pulsebean, PulseFigure pulseFigure, PulseCharacter
      pulseCharacter, TotalPulse totalPulse) {
    PulseParam model = PulseParam.getParams(mAccessSession, null, String.valueOf(2), "Android",
        String.valueOf(AppUtil.getSDK_INT()), BleController.getInstance().getBleDevice().getName(), UserInfoUtil.getUser().getUid(),
        UserInfoUtil.getUser().getUid(), pulsebean, pulseFigure, pulseCharacter, totalPulse);
    // Time zone and time are stamped when the upload starts, not when the measurement ended.
    model.timezone = QTimeUtil.getTimeZone();
    model.time = QTimeUtil.toDatetimeStr();
    mRemoteApi
        .saveMaiReport(model)
        .compose(RxHttpResponseCompose.compose())
        .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
          @Override
          public void onNext(BaseBean baseBean) {
            super.onNext(baseBean);
            if (mCache != null) {
              mCache.step++;
              ACache.get(Measure3Activity.this).put("step", mCache, QTimeUtil.getRemainSecondsOneDay().intValue());
              EventBus.getDefault().post(mCache);
              if (hand == 0) {
                finish();
              } else {
                getQuestion();
              }
            } else {
              if (isEpidemic) {
                setResult(RESULT_OK);
                finish();
              } else {
                Intent intent = new Intent(Measure3Activity.this, SuccessActivity.class);
                startActivity(intent);
                finish();
              }
            }
            // Runs on every successful save, after the branch has been taken.
            BleController.getInstance().clearData();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // After super.onError, these three status codes return without a dialog, so the
            // activity stays open. Every other error, API or not, shows unify_8 and finishes once
            // the dialog is acknowledged.
            if (e instanceof ApiException) {
              // The status code is turned into a string so it can be compared with the literal
              // codes.
              String code = ((ApiException) e).status_code + "";
              if (code.equals("100002") || code.equals("100121") || code.equals("200125")) {
                return;
              }
              DialogTipUtil.showIKnow(Measure3Activity.this, getString(R.string.unify_8), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                  finish();
                }
              });
            } else {
              DialogTipUtil.showIKnow(Measure3Activity.this, getString(R.string.unify_8), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                  finish();
                }
              });
            }
          }
        });
  }

  /**
   * Only reached from uploadResult's cache branch, so mCache is non-null here. Sends the cache's
   * left and right values, then opens InquiryActivity with the returned questionnaire.
   */
  private void getQuestion() {
    Lrsparams params = new Lrsparams();
    params.left = mCache.left;
    params.right = mCache.right;
    params.access_session = mAccessSession;
    mRemoteApi
        .getQuestion(params)
        .compose(RxHttpResponseCompose.compose())
        .subscribe(new ProgressDialogSubscriber<Questionnaire>(this) {
          @Override
          public void onNext(Questionnaire questionnaire) {
            super.onNext(questionnaire);
            // The id is written to the in-memory cache after that cache was already stored in
            // ACache and posted.
            mCache.id = questionnaire.id;
            Intent intent = new Intent(Measure3Activity.this, InquiryActivity.class);
            intent.putExtra("questionnaire", questionnaire);
            startActivity(intent);
            finish();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // On failure, the activity closes unless it is already finishing.
            if (!isFinishing()) {
              finish();
            }
          }
        });
  }

  /**
   * type is "fail" or "timeout" from the listener. Any value other than "fail" shows the timeout
   * message.
   */
  private void uploadMeasureFailInfo(final String type, Pulsebean pulsebean) {
    MeasureFailBean mfb = new MeasureFailBean();
    mfb.fail_type = type;
    mfb.system_name = OsUtil.getDeviceBrand() + ":" + OsUtil.getSystemModel();
    mfb.system_version = OsUtil.getSDK_INT() + "";
    mfb.app_name = getString(R.string.app_name);
    mfb.measure_time = QTimeUtil.toYMDHMS1String();
    mfb.uid = mInfoEntity.getUid();
    mfb.mac = BleController.getInstance().getBleDevice().getMac();
    mfb.device_model = BleController.getInstance().getBleDevice().getName();
    mfb.hardware_version = BleController.getInstance().getYjversion();
    mfb.firmware_version = BleController.getInstance().getGjversion();
    mfb.alg_version = BleController.getInstance().getSjversion();
    // A null bean gives score 0. Otherwise the score is taken from the bean here and again inside
    // the null check below.
    mfb.score = pulsebean == null ? 0 : pulsebean.score;
    // channel_version is only set when the controller reports a non-zero channel; otherwise it
    // keeps MeasureFailBean's default.
    if (BleController.getInstance().getChannel() != 0)
      mfb.channel_version = BleController.getInstance().getChannel();
    // Each wave array is copied only when present, so absent arrays stay at the bean's default.
    if (null != pulsebean) {
      if (null != pulsebean.cun)
        mfb.cun = pulsebean.cun;
      if (null != pulsebean.guan)
        mfb.guan = pulsebean.guan;
      if (null != pulsebean.chi)
        mfb.chi = pulsebean.chi;
      mfb.score = pulsebean.score;
    }
    mBaseApi
        .uploadMeasureFailInfo(mfb)
        .compose(RxHttpResponseCompose.composeOriginal())
        .subscribe(new ProgressDialogSubscriber<MeasureFailResBean>(this) {
          @Override
          public void onNext(MeasureFailResBean result) {
            super.onNext(result);
            if (type.equals("fail")) {
              DialogTipUtil.showIKnow(Measure3Activity.this, getString(R.string.measure_failed), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                  finish();
                }
              });
            } else {
              DialogTipUtil.showIKnow(Measure3Activity.this, getString(R.string.measure_time_out), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                  finish();
                }
              });
            }
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Null checks guard the views before stopping them. Clearing the listener keeps later
    // controller callbacks from reaching this destroyed activity.
    if (mPv != null) {
      mPv.stop();
    }
    if (mGv != null) {
      mGv.end();
    }
    BleController.getInstance().setIMeasureListener(null);
    super.onDestroy();
  }

  private void showDialog() {
    DialogTipUtil.showSelectDialog(this, R.string.measure_cancel, getString(R.string.measure_cancel_tip)
        , R.string.app_cancel, R.string.app_confirm, new OptionClickCallback_I() {
          @Override
          public void leftClick() {

          }

          @Override
          public void rightClick() {
            // rightClick does not finish by itself; closing is left to the listener's
            // onCancelMeasure.
            BleController.getInstance().cancelMeasure();
          }
        });
  }

  @Override
  public void onBackPressed() {
    showDialog();
  }

  @Override
  protected void otherAction() {
    // Both animations are paused rather than stopped, with the same null checks as onDestroy.
    if (mGv != null) {
      mGv.pause();
    }
    if (mPv != null) {
      mPv.pause();
    }
  }
}
