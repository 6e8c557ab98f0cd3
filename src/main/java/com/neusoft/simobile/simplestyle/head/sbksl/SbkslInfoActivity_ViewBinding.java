/*
 * Binds the views of a SbkslInfoActivity to its fields. The constructor looks up each view by its
 * ID in the source view and stores it in the matching field of the target, cast to the declared
 * type. The butterknife Utils helper fails when a required view is missing or has the wrong type.
 * unbind sets every bound field back to null and then drops the target. A second call to unbind
 * throws, so the binding must be created once, after the layout exists, and unbound at most once.
 */
package com.neusoft.simobile.simplestyle.head.sbksl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.simobile.nm.R;

public class SbkslInfoActivity_ViewBinding<T extends SbkslInfoActivity> implements Unbinder {
  /**
   * Held from construction until unbind. A null value here marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public SbkslInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the target field, so a failed lookup points to the field that
    // could not be bound.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.tvSbkslCity = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_city, "field 'tvSbkslCity'", TextView.class);
    target.lnSjbslCity = Utils.findRequiredViewAsType(source, R.id.ln_sjbsl_city, "field 'lnSjbslCity'", LinearLayout.class);
    target.tvSbkslQu = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_qu, "field 'tvSbkslQu'", TextView.class);
    target.lnSbkslQu = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_qu, "field 'lnSbkslQu'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhone'", LinearLayout.class);
    target.tvSbkslLinkprovince = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_linkprovince, "field 'tvSbkslLinkprovince'", TextView.class);
    target.lnUeiaName = Utils.findRequiredViewAsType(source, R.id.ln_ueia_name, "field 'lnUeiaName'", LinearLayout.class);
    target.tvSbkslLinkcity = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_linkcity, "field 'tvSbkslLinkcity'", TextView.class);
    target.lnSbkslLinkcity = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_linkcity, "field 'lnSbkslLinkcity'", LinearLayout.class);
    target.etSbkslLinkinfo = Utils.findRequiredViewAsType(source, R.id.et_sbksl_linkinfo, "field 'etSbkslLinkinfo'", EditText.class);
    target.lnSbkslLinkinfo = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_linkinfo, "field 'lnSbkslLinkinfo'", LinearLayout.class);
    target.lnSbkslCardbegin = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_cardbegin, "field 'lnSbkslCardbegin'", LinearLayout.class);
    target.lnSbkslCardend = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_cardend, "field 'lnSbkslCardend'", LinearLayout.class);
    target.tvSbkslPeople = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_people, "field 'tvSbkslPeople'", TextView.class);
    target.lnSbkslPeople = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_people, "field 'lnSbkslPeople'", LinearLayout.class);
    // Although the field name starts with tv, this ID is bound as an EditText. The view behind
    // tv_sbksl_post must therefore be an EditText, or the lookup fails.
    target.tvSbkslPost = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_post, "field 'tvSbkslPost'", EditText.class);
    target.lnSbkslPost = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_post, "field 'lnSbkslPost'", LinearLayout.class);
    target.tvSbkslBank = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_bank, "field 'tvSbkslBank'", TextView.class);
    target.lnSbkslBank = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_bank, "field 'lnSbkslBank'", LinearLayout.class);
    target.tvSbkslCompany = Utils.findRequiredViewAsType(source, R.id.tv_sbksl_company, "field 'tvSbkslCompany'", TextView.class);
    target.lnSbkslCompany = Utils.findRequiredViewAsType(source, R.id.ln_sbksl_company, "field 'lnSbkslCompany'", LinearLayout.class);
    target.rlCardtcqzyOk = Utils.findRequiredViewAsType(source, R.id.rl_cardtcqzy_ok, "field 'rlCardtcqzyOk'", RelativeLayout.class);
    target.termsappInfo = Utils.findRequiredViewAsType(source, R.id.termsapp_info, "field 'termsappInfo'", LinearLayout.class);
    // The two date fields use underscore names, and each is bound as an EditText.
    target.et_sbksl_begintime = Utils.findRequiredViewAsType(source, R.id.et_sbksl_begintime, "field 'et_sbksl_begintime'", EditText.class);
    target.et_sbksl_endtime = Utils.findRequiredViewAsType(source, R.id.et_sbksl_endtime, "field 'et_sbksl_endtime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a repeated unbind into an IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding on to its old view tree after unbinding.
    // Any later use of these fields sees null.
    target.imgPhoto = null;
    target.textView1 = null;
    target.tvSbkslCity = null;
    target.lnSjbslCity = null;
    target.tvSbkslQu = null;
    target.lnSbkslQu = null;
    target.etMobile = null;
    target.contactPhone = null;
    target.tvSbkslLinkprovince = null;
    target.lnUeiaName = null;
    target.tvSbkslLinkcity = null;
    target.lnSbkslLinkcity = null;
    target.etSbkslLinkinfo = null;
    target.lnSbkslLinkinfo = null;
    target.lnSbkslCardbegin = null;
    target.lnSbkslCardend = null;
    target.tvSbkslPeople = null;
    target.lnSbkslPeople = null;
    target.tvSbkslPost = null;
    target.lnSbkslPost = null;
    target.tvSbkslBank = null;
    target.lnSbkslBank = null;
    target.tvSbkslCompany = null;
    target.lnSbkslCompany = null;
    target.rlCardtcqzyOk = null;
    target.termsappInfo = null;
    target.et_sbksl_begintime = null;
    target.et_sbksl_endtime = null;

    // Clearing the target last both releases the activity and arms the guard above for any further
    // call.
    this.target = null;
  }
}
