/*
 * Serves as the base for the parking fragments. It wires an optional top bar so that its left
 * button acts as back. It turns off the event bus. It creates a main-looper Handler that holds the
 * fragment weakly and forwards messages to handleFragmentMessage, which subclasses override. The
 * handler is created in initData, so subclasses that override initData must call super first
 * before posting to it.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.widget.view.BTopBar;

import java.lang.ref.WeakReference;

public abstract class ParkingBaseFragment extends BaseFragment implements BTopBar.OnTopBarClickListener {
	@BindView(R.id.mTopBar)
	@Nullable
	public BTopBar mTopBar;
	public Handler handler;

	public void navigate(Postcard postcard, boolean finish){
		postcard.navigation(getActivity());
		// The activity is finished through AppUtils.finishDelayed with 300 only when finish is
		// true, after navigation has been started.
		if(finish)
			AppUtils.finishDelayed(getActivity(), 300);
	}

	@Override
	public boolean useEventBus() {
		return false;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (mTopBar != null)
			mTopBar.setOnTopBarClickListener(this);
		handler = new FragmentHandler(this);
	}

	@Override
	public void onLeftClick(View v) {
		// Back is only pressed while the fragment is attached to an activity.
		if (getActivity() != null)
			getActivity().onBackPressed();
	}

	@Override
	public void onRightClick(View v) {

	}

	public void handleFragmentMessage(Message msg){

	}

	/**
	 * The handler is static and holds a WeakReference, so pending messages do not keep a destroyed
	 * fragment reachable.
	 */
	public static class FragmentHandler extends Handler {
		public WeakReference<ParkingBaseFragment> fragmentRef;
		public FragmentHandler(ParkingBaseFragment fragment){
			super(Looper.getMainLooper());
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if(fragmentRef != null){
				ParkingBaseFragment fragment = fragmentRef.get();
				// Messages that arrive after the fragment has been collected are dropped.
				if(fragment != null)
					fragment.handleFragmentMessage(msg);
			}
		}
	}
}
