/*
 * A Butter Knife binder for ConsultationEpidemicActivity. Its constructor looks up each bound view
 * by id in the source view and assigns it to the matching field on the activity. For the three
 * text fields it also adds TextWatchers whose afterTextChanged calls symptomChange,
 * bodyTemperatureChange or temperatureChange. It keeps those views and watchers in fields so
 * unbind can remove exactly those listeners. unbind nulls every view reference on the activity and
 * works only once.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class ConsultationEpidemicActivity_ViewBinding implements Unbinder {
  private ConsultationEpidemicActivity target;

  private View symptomEditView;
  private TextWatcher symptomTextWatcher;
  private View bodyTemperatureEditView;
  private TextWatcher bodyTemperatureTextWatcher;
  private View temperatureEditView;
  private TextWatcher temperatureTextWatcher;

  public ConsultationEpidemicActivity_ViewBinding(ConsultationEpidemicActivity target) {
    // With only the activity given, its window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationEpidemicActivity_ViewBinding(final ConsultationEpidemicActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field text goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mRbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'mRbYes'", RadioButton.class);
    target.mRbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
    target.mRadio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'", RadioGroup.class);
    // Fetched as a plain View first, so it can be both cast into the field and kept for removing
    // the watcher; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.et_symptom, "field 'mEtSymptom' and method 'symptomChange'");
    target.mEtSymptom = Utils.castView(view, R.id.et_symptom, "field 'mEtSymptom'", EditText.class);
    symptomEditView = view;
    // Only afterTextChanged passes the text on, matching the AFTER_TEXT_CHANGED callback in the
    // activity's annotation; the other two callbacks do nothing.
    symptomTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.symptomChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(symptomTextWatcher);
    // Same pattern for the body temperature field and bodyTemperatureChange.
    view = Utils.findRequiredView(source, R.id.et_body_temperature, "field 'mEtBodyTemperature' and method 'bodyTemperatureChange'");
    target.mEtBodyTemperature = Utils.castView(view, R.id.et_body_temperature, "field 'mEtBodyTemperature'", EditText.class);
    bodyTemperatureEditView = view;
    bodyTemperatureTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.bodyTemperatureChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(bodyTemperatureTextWatcher);
    // Same pattern for the temperature field and temperatureChange.
    view = Utils.findRequiredView(source, R.id.et_temperature, "field 'mEtTemperature' and method 'temperatureChange'");
    target.mEtTemperature = Utils.castView(view, R.id.et_temperature, "field 'mEtTemperature'", EditText.class);
    temperatureEditView = view;
    temperatureTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.temperatureChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(temperatureTextWatcher);
    target.mTvMaxSymptom = Utils.findRequiredViewAsType(source, R.id.tv_max_symptom, "field 'mTvMaxSymptom'", TextView.class);
    target.mTvMaxBodyTemperature = Utils.findRequiredViewAsType(source, R.id.tv_max_body_temperature, "field 'mTvMaxBodyTemperature'", TextView.class);
    target.mTvMaxTemperature = Utils.findRequiredViewAsType(source, R.id.tv_max_temperature, "field 'mTvMaxTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call finds null
    // and throws IllegalStateException.
    ConsultationEpidemicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field on the activity is set to null, so the activity no longer holds these views.
    target.mRecyclerView = null;
    target.mTvSubmit = null;
    target.mTvBack = null;
    target.mRbYes = null;
    target.mRbNo = null;
    target.mRadio = null;
    target.mEtSymptom = null;
    target.mEtBodyTemperature = null;
    target.mEtTemperature = null;
    target.mTvMaxSymptom = null;
    target.mTvMaxBodyTemperature = null;
    target.mTvMaxTemperature = null;

    ((TextView) symptomEditView).removeTextChangedListener(symptomTextWatcher);
    // Each watcher is removed from the same view it was added to, and then both references are
    // dropped.
    symptomTextWatcher = null;
    symptomEditView = null;
    ((TextView) bodyTemperatureEditView).removeTextChangedListener(bodyTemperatureTextWatcher);
    bodyTemperatureTextWatcher = null;
    bodyTemperatureEditView = null;
    ((TextView) temperatureEditView).removeTextChangedListener(temperatureTextWatcher);
    temperatureTextWatcher = null;
    temperatureEditView = null;
  }
}
