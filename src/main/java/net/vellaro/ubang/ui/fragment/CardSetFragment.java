/*
 * Shows the signed-in user's member card (name, phone, address) and a flow of personal tags, and
 * lets the user add or remove tags through server requests. onCreateView inflates the layout and
 * calls init, which does nothing unless UserManager returns an account. Otherwise init binds the
 * views, attaches an adapter over mytagsList, and starts the card, my-tags and user-info requests.
 * The editor label toggles edit mode: in edit mode each tag shows a remove marker and tapping a
 * tag asks the server to delete it. Add and remove responses change mytagsList only after the
 * server reports status 1, then notify the adapter so the flow layout redraws.
 */
package net.vellaro.ubang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.BaseTabFragment;
import net.vellaro.ubang.base.CardInfo;
import net.vellaro.ubang.base.IdoBaseFragment;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Mytags;
import net.vellaro.ubang.bean.SystemTag;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.view.flowlayout.FlowLayout;
import net.vellaro.ubang.view.flowlayout.TagAdapter;
import net.vellaro.ubang.view.flowlayout.TagFlowLayout;

public class CardSetFragment extends IdoBaseFragment implements BaseTabFragment.OnScrollable {

	private static final String TAG = "CardSetFragment";
	IdoAccount account;
	private EditText etEditname;
	private EditText editphone;
	private EditText editaddress;
	private TagFlowLayout flowMyTag;
	private Button addtag;
	private EditText editcontent;
	private TextView editcontent1;
	private TextView ivEditor;
	private List<SystemTag> tags;
	private List<Mytags> mytagsList = new ArrayList<>();
	private TagAdapter<Mytags> myTagAdapter1;
	private TagAdapter<Mytags> myTagAdapter;
	/**
	 * Flipped between 0 and 1 each time a system-tag response arrives in loadtag.
	 */
	private int tagLoadToggle = 0;
	private TextView removeTag;
	private TextView tagremove;
	/**
	 * True while the tag flow is in normal mode, false while in edit mode; the ivEditor click
	 * flips it.
	 */
	private boolean edited=true;
	private View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		//加载布局，初始化控件
		view = inflater.inflate(R.layout.activity_cardset, null);
		init();
		ButterKnife.inject(this, view);


		return view;
	}

	//初始化控件，将TagLayout显示在控件上
	private void init() {
		this.account = UserManager.getInstance().getMyAccount();
		if (this.account != null) {
			etEditname = (EditText) view.findViewById(R.id.et_editname);
			editphone = (EditText) view.findViewById(R.id.et_edittelphone);
			// Caps the phone field at 11 characters.
			editphone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
			editaddress = (EditText) view.findViewById(R.id.et_serviceaddress);

			flowMyTag = (TagFlowLayout) view.findViewById(R.id.flow_my_tag);
			addtag = (Button) view.findViewById(R.id.btn_editconfirm);
			editcontent = (EditText) view.findViewById(R.id.et_writecontent);
			// Caps a new tag's text at 6 characters.
			editcontent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
			ivEditor = (TextView) view.findViewById(R.id.iv_editor);
			tags = new ArrayList<>();

			//我的标签适配器
			myTagAdapter1 = new TagAdapter<Mytags>(mytagsList) {

				@Override
				public View getView(FlowLayout parent, int position, Mytags item) {
					// A fresh item view is inflated for every position, so the remove marker
					// starts with whatever visibility the item layout declares.
					RelativeLayout tv = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_tags1, flowMyTag, false);
					TextView tagview = (TextView) tv.findViewById(R.id.tv_tag);
					// Overwritten on every getView call, so the field ends up holding the marker
					// of the item inflated last.
					tagremove = (TextView) tv.findViewById(R.id.tv_removetag);
					// The marker is only ever switched to visible here; an item not flagged keeps
					// the layout's default visibility.
					if (item.getVisibled()) {
						tagremove.setVisibility(View.VISIBLE);
					}
					tagview.setText(item.getLabelname());

					return tv;
				}


			};
			flowMyTag.setAdapter(myTagAdapter1);
			getMemberCard();
			getMyTag();
			getUserInfo();


			//初始化事件
			ivEditor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (edited) {
						ivEditor.setText("确定");
						edited = false;
						editcontent.setVisibility(View.VISIBLE);
						// Flags every tag so getView shows its remove marker on the redraw that
						// follows.
						for (int i = 0; i < mytagsList.size(); i++) {
							myTagAdapter1.getItem(i).setVisibled(true);
						}
						myTagAdapter1.notifyDataChanged();
						flowMyTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
							@Override
							public boolean onTagClick(View view, int position, FlowLayout parent) {

								// The tapped tag is removed from the list only after removeTag's
								// request succeeds, not here.
								Mytags m = mytagsList.get(position);
								removeTag(m.getLabelname());
								return false;
							}
						});


					} else {
						ivEditor.setText("编辑");
						edited = true;

						editcontent.setVisibility(View.VISIBLE);
						for (int i = 0; i < mytagsList.size(); i++) {
							myTagAdapter1.getItem(i).setVisibled(false);
						}
						myTagAdapter1.notifyDataChanged();
						// Replaces the removing listener with one that does nothing, so taps in
						// normal mode no longer delete tags.
						flowMyTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
							@Override
							public boolean onTagClick(View view, int position, FlowLayout parent) {

								return false;
							}
						});
					}
				}

			});

			addtag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//按钮事件：将内容发送并显示在我的tag下面
					if (editcontent.getText().toString().isEmpty()) {
						showToast("请输入要添加的标签内容");
					} else {
						addTag(editcontent.getText().toString());
					}
				}
			});

		}
	}

	/**
	 * Requests the account's user info; on status 1 it sets tsstatic to "1" on the returned
	 * account when the server left it null. Errors are ignored.
	 */
	private void getUserInfo() {
		if (mAccount != null) {
			Request request = UserApi.buildGetUserInfoRequest(mAccount.id, new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					if (response.status == 1) {
						final IdoAccount account = (IdoAccount) response.data;
						if (account.tsstatic == null) {
							account.tsstatic = "1";
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			startRequest(request);
		}
	}


	//添加我的标签
	public void addMyTag(String name) {

		Mytags mytags = new Mytags();
		mytags.setLabelname(name);


		mytagsList.add(mytags);
		myTagAdapter1.notifyDataChanged();
	}

	//添加标签的方法
	private void addTag(final String tag) {
		if (mAccount != null) {

			showLoadingDialog("正在添加");
			Request request = UserApi.buildAddTag(mAccount.id, tag, new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					//请求完成，隐藏加载框
					dismissLoadingDialog();
					if (response.status == 1) {
						//添加成功，toast提示成功
						showToast("添加成功");
						//清空输入框，并在我的标签中显示添加的标签
						editcontent.setText("");
						addMyTag(tag);
					} else {
						//添加失败，toast提示错误信息
						showToast(response.info);
					}
				}


			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//请求失败的处理
					dismissLoadingDialog();
					showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
				}
			});
			startRequest(request);
		}


	}

	//移除我的标签
	public void removeMyTag(String name) {

		// The iterator's own remove avoids ConcurrentModificationException and drops every tag
		// with that label, not just the first. A tag whose label is null throws
		// NullPointerException here.
		for (Iterator<Mytags> iter = mytagsList.iterator(); iter.hasNext(); ) {
			Mytags mytags = (Mytags) iter.next();
			if (mytags.getLabelname().equals(name))
				iter.remove();
		}
		myTagAdapter1.notifyDataChanged();
	}


	//移除我的标签
	private void removeTag(final String tag) {

		showLoadingDialog("请稍后");
		Request request = UserApi.buildRemoveTag(mAccount.id, tag, new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean response) {
				//请求完成，隐藏加载框
				dismissLoadingDialog();
				if (response.status == 1) {
					//删除成功，从我的标签中移除
					removeMyTag(tag);
				} else {
					//删除失败，toast提示错误信息
					showToast(response.info);
				}
			}


		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				//请求失败的处理
				dismissLoadingDialog();
			}
		});
		startRequest(request);
	}

	//获取标签
	private void loadtag(int type) {
		showLoadingDialog("加载中");
		Request request = UserApi.buildGetSystemTags(type + "", new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean response) {
				dismissLoadingDialog();
				if (tagLoadToggle == 0) {
					tagLoadToggle = 1;

				} else {
					tagLoadToggle = 0;
				}
				if (response.status == 1) {
					List<SystemTag> systemTags = (List<SystemTag>) response.data;

					tags.clear();
					tags.addAll(systemTags);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoadingDialog();
				showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
			}
		});
		startRequest(request);
	}

	@Override
	public Scrollable getScrollable() {
		// Returns null, so no scrollable view is offered to the tab container.
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}


	/**
	 * Replaces mytagsList with the server's list on status 1 and empties it on any other status. A
	 * network error leaves the current list unchanged.
	 */
	private void getMyTag() {
		if (mAccount != null) {
			Request request = UserApi.buildMyTags(mAccount.id, new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {


					dismissLoadingDialog();

					if (response.status == 1) {
						List<Mytags> myTags = (List<Mytags>) response.data;

						mytagsList.clear();


						mytagsList.addAll(myTags);


						myTagAdapter1.notifyDataChanged();

					} else {
						mytagsList.clear();
						myTagAdapter1.notifyDataChanged();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dismissLoadingDialog();
				}
			});
			startRequest(request);
		}

	}


	/**
	 * Fills the name, phone and address fields from the account's card; on network failure it
	 * toasts and logs.
	 */
	public void getMemberCard(){
		if (mAccount != null) {
			Request memberCardRequest = OtherApi.getMemberCard(
					mAccount.id,
					new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean response) {
							// The card fields are shown only for a successful response that
							// carries card data.
							if (response.status != 1 || !(response.data instanceof CardInfo)) {
								return;
							}
							CardInfo card = (CardInfo) response.data;
							//显示在界面
							etEditname.setText(card.getNickName());
							editphone.setText(card.getTel());
							editaddress.setText(card.getAddress());

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							showToast("qingqiushibai");
							Log.e(TAG, "请求失败");
						}
					});
			startRequest(memberCardRequest);
		}

	}
}
