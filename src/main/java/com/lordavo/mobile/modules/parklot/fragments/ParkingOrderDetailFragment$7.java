package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.modules.parklot.utils.TimerTool;

/**
 * Countdown callback that relies entirely on the base class behaviour.
 */
class ParkingOrderDetailFragment$7 extends TimerTool.SimpleCountDownCallBack {
}
