/*
 * Binds the 28 views of one send-order list row to the matching fields of a
 * SendOrderListAdapter.ViewHolder, and clears them again. inject walks the fields in a fixed
 * sequence. For each one it looks up the view by its resource id in source and casts it to the
 * field's declared type. reset sets the same fields back to null. The holder's constructor calls
 * ButterKnife.inject, which routes here, so every field is filled before onBindViewHolder first
 * touches it. Because this class sits in the holder's package, it can write the holder's
 * package-private fields directly.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;

/**
 * The type bound lets one injector serve ViewHolder or any subclass of it, reaching the fields
 * through T.
 */
public class SendOrderListAdapter$ViewHolder$$ViewInjector<T extends SendOrderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * finder decides how views are looked up in source, which here is the row's itemView passed by
   * ButterKnife.inject. target is the holder whose fields get filled.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until the cast that follows
    // it.
    View view;
    // findRequiredView fails with the quoted field text if the layout has no view with this id. A
    // missing or renamed id in item_sendorder therefore breaks the row when it is created, not
    // when it is bound.
    view = finder.findRequiredView(source, R.id.orderIdTv, "field 'orderIdTv'");
    // castView converts the found View to the field's type. It fails with the same description if,
    // for example, orderIdTv were not a TextView in the layout.
    target.orderIdTv = finder.castView(view, R.id.orderIdTv, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.ordeMoneyTv, "field 'ordeMoneyTv'");
    target.ordeMoneyTv = finder.castView(view, R.id.ordeMoneyTv, "field 'ordeMoneyTv'");
    view = finder.findRequiredView(source, R.id.orderInfoLl, "field 'orderInfoLl'");
    target.orderInfoLl = finder.castView(view, R.id.orderInfoLl, "field 'orderInfoLl'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.receiverNameTv, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.receiverNameTv, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.headimgId, "field 'headimgId'");
    target.headimgId = finder.castView(view, R.id.headimgId, "field 'headimgId'");
    view = finder.findRequiredView(source, R.id.nameid, "field 'nameid'");
    target.nameid = finder.castView(view, R.id.nameid, "field 'nameid'");
    view = finder.findRequiredView(source, R.id.sexId, "field 'sexId'");
    target.sexId = finder.castView(view, R.id.sexId, "field 'sexId'");
    view = finder.findRequiredView(source, R.id.vipid, "field 'vipid'");
    target.vipid = finder.castView(view, R.id.vipid, "field 'vipid'");
    view = finder.findRequiredView(source, R.id.fuwuId, "field 'fuwuId'");
    target.fuwuId = finder.castView(view, R.id.fuwuId, "field 'fuwuId'");
    // The resource id uses underscores while the field is camel case. The description string names
    // the field, so an error reports iwfHasbeiqiangdan rather than the id.
    view = finder.findRequiredView(source, R.id.iwf_hasbeiqiangdan, "field 'iwfHasbeiqiangdan'");
    target.iwfHasbeiqiangdan = finder.castView(view, R.id.iwf_hasbeiqiangdan, "field 'iwfHasbeiqiangdan'");
    view = finder.findRequiredView(source, R.id.iwf_dengdaihuob, "field 'iwfDengdaihuob'");
    target.iwfDengdaihuob = finder.castView(view, R.id.iwf_dengdaihuob, "field 'iwfDengdaihuob'");
    view = finder.findRequiredView(source, R.id.ReceiverInfoLl, "field 'ReceiverInfoLl'");
    target.ReceiverInfoLl = finder.castView(view, R.id.ReceiverInfoLl, "field 'ReceiverInfoLl'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.taskInfoTv, "field 'taskInfoTv'");
    target.taskInfoTv = finder.castView(view, R.id.taskInfoTv, "field 'taskInfoTv'");
    view = finder.findRequiredView(source, R.id.taskDaysTv, "field 'taskDaysTv'");
    target.taskDaysTv = finder.castView(view, R.id.taskDaysTv, "field 'taskDaysTv'");
    view = finder.findRequiredView(source, R.id.arrowIv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrowIv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.sendOrderTimeTv, "field 'sendOrderTimeTv'");
    target.sendOrderTimeTv = finder.castView(view, R.id.sendOrderTimeTv, "field 'sendOrderTimeTv'");
    view = finder.findRequiredView(source, R.id.cancelTaskBt, "field 'cancelTaskBt'");
    target.cancelTaskBt = finder.castView(view, R.id.cancelTaskBt, "field 'cancelTaskBt'");
    view = finder.findRequiredView(source, R.id.hasUseTimeTv, "field 'hasUseTimeTv'");
    target.hasUseTimeTv = finder.castView(view, R.id.hasUseTimeTv, "field 'hasUseTimeTv'");
    view = finder.findRequiredView(source, R.id.deid, "field 'deid'");
    target.deid = finder.castView(view, R.id.deid, "field 'deid'");
    view = finder.findRequiredView(source, R.id.orderPayBt, "field 'orderPayBt'");
    target.orderPayBt = finder.castView(view, R.id.orderPayBt, "field 'orderPayBt'");
    view = finder.findRequiredView(source, R.id.cuikuanBt, "field 'cuikuanBt'");
    target.cuikuanBt = finder.castView(view, R.id.cuikuanBt, "field 'cuikuanBt'");
    // Same split between id and field name as above: the id btn_layout fills the field btnLayout.
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.timeCountDown, "field 'timeCountDown'");
    target.timeCountDown = finder.castView(view, R.id.timeCountDown, "field 'timeCountDown'");
    view = finder.findRequiredView(source, R.id.orderStatusRl, "field 'orderStatusRl'");
    target.orderStatusRl = finder.castView(view, R.id.orderStatusRl, "field 'orderStatusRl'");
    view = finder.findRequiredView(source, R.id.qdTimeTv, "field 'qdTimeTv'");
    target.qdTimeTv = finder.castView(view, R.id.qdTimeTv, "field 'qdTimeTv'");
    view = finder.findRequiredView(source, R.id.qdTimeLl, "field 'qdTimeLl'");
    target.qdTimeLl = finder.castView(view, R.id.qdTimeLl, "field 'qdTimeLl'");
  }

  /**
   * Nulls each of the 28 fields inject set, in the same order, so the holder no longer refers to
   * the row's views. countDownTimer is left untouched because inject never set it.
   */
  @Override public void reset(T target) {
    target.orderIdTv = null;
    target.ordeMoneyTv = null;
    target.orderInfoLl = null;
    target.line1 = null;
    target.receiverNameTv = null;
    target.headimgId = null;
    target.nameid = null;
    target.sexId = null;
    target.vipid = null;
    target.fuwuId = null;
    target.iwfHasbeiqiangdan = null;
    target.iwfDengdaihuob = null;
    target.ReceiverInfoLl = null;
    target.line2 = null;
    target.taskInfoTv = null;
    target.taskDaysTv = null;
    target.arrowIv = null;
    target.sendOrderTimeTv = null;
    target.cancelTaskBt = null;
    target.hasUseTimeTv = null;
    target.deid = null;
    target.orderPayBt = null;
    target.cuikuanBt = null;
    target.btnLayout = null;
    target.timeCountDown = null;
    target.orderStatusRl = null;
    target.qdTimeTv = null;
    target.qdTimeLl = null;
  }
}
