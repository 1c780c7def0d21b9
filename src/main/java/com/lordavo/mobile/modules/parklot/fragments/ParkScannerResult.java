/*
 * Shows the outcome of a parking QR scan selected by an integer state from 0 to 5. The state is
 * read from the fragment arguments and then overridden by saved instance state. It is saved again
 * in onSaveInstanceState, so recreation shows the same result. Each state picks a tip text. States
 * 2 to 5 also show a QR image, and only state 0 shows the retry button, which reopens the scanner.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/parkLot/scanner/result")
public class ParkScannerResult extends ParkingBaseFragment {
	public int state;

	@BindView(R.id.mTvScannerTips)
	public TextView mTvScannerTips;
	@BindView(R.id.mIvScannerRet)
	public ImageView mIvScannerRet;
	@BindView(R.id.mBtnTryScanner)
	public Button mBtnTryScanner;

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Bundle arguments = getArguments();
		// Defaulting to -1 sends a fragment with no arguments, or no "state" key, into the
		// out-of-range branch.
		state = -1;
		if (arguments != null)
			state = getArguments().getInt("state", -1);

		if (savedInstanceState != null) {
			// A saved value wins over the argument. If the saved bundle lacks the key, the
			// argument value is kept.
			state = savedInstanceState.getInt("state", state);
		}
		// Any value outside 0..5 closes the host activity. The return skips the switch and the
		// listener setup.
		if (state < 0 || state > 5) {
			getActivity().finish();
			return;
		}
		switch (state) {
			case 0:
				mTvScannerTips.setText(R.string.scanner_result_unlicensed_cars);
				// State 0 is the only case that makes the retry button visible.
				mBtnTryScanner.setVisibility(View.VISIBLE);
				break;
			case 1:
				mTvScannerTips.setText(R.string.scanner_result_no_record);
				mBtnTryScanner.setVisibility(View.GONE);
				break;
			case 2:
				mTvScannerTips.setText(R.string.scanner_result_code_error_3);
				mIvScannerRet.setImageResource(R.mipmap.parklot_ic_qrcode);
				mBtnTryScanner.setVisibility(View.GONE);
				break;
			case 3:
				mTvScannerTips.setText(R.string.scanner_result_code_error_2);
				mIvScannerRet.setImageResource(R.mipmap.parklot_ic_qrcode);
				mBtnTryScanner.setVisibility(View.GONE);
				break;
			case 4:
				mTvScannerTips.setText(R.string.scanner_result_code_error_1);
				mIvScannerRet.setImageResource(R.mipmap.parklot_ic_qrcode);
				mBtnTryScanner.setVisibility(View.GONE);
				break;
			case 5:
				mTvScannerTips.setText(R.string.scanner_result_code_error_4);
				mIvScannerRet.setImageResource(R.mipmap.parklot_ic_qrcode);
				mBtnTryScanner.setVisibility(View.GONE);
				break;
		}
		mBtnTryScanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing after opening the scanner keeps this result screen off the back stack.
				ARouter.getInstance().build("/parkLot/scanner/qr").navigation();
				getActivity().finish();
			}
		});
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.park_scanner_result, container, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("state", state);
	}
}
