/*
 * Base fragment that caches the current account at creation and links to the hosting activity's
 * child-event listener when the activity implements one. It also offers empty hooks for tab
 * changes and login results, plus a toast helper.
 */
package net.vellaro.ubang.base;

import android.app.Activity;
import android.os.Bundle;

import com.hwcx.core.base.VolleyFragment;
import com.litesuits.common.assist.Toastor;

import net.vellaro.ubang.base.listener.OnChildFragmentEventListener;
import net.vellaro.ubang.base.listener.OnMainTabChangeListener;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.config.UserManager;

public class IdoBaseFragment extends VolleyFragment implements OnMainTabChangeListener{
	protected IdoAccount mAccount;
	protected OnChildFragmentEventListener onChildFragmentEventListener;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Left null when the activity does not implement the interface, so callers must check it
		// before use.
		if (activity instanceof OnChildFragmentEventListener) {
			onChildFragmentEventListener = (OnChildFragmentEventListener) activity;// 将Activity强转成OnChildFragmentEventListener
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAccount= UserManager.getInstance().getMyAccount();
	}
	@Override
	public void onTabChecked() {
	}

	/**
	 * Returns an empty string by default.
	 */
	protected String getPageClassName(){
		return "";
	}
	/**
	 * Empty hook; no receiver here refreshes mAccount before it runs.
	 */
	public void onLoginResult(){

	}
	protected void showToast(String msg){
		Toastor toastor=new Toastor(getActivity());
		toastor.showToast(msg);
	}


	
}
