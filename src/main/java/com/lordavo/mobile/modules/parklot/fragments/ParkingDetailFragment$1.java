package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.modules.parklot.utils.TimerTool;

/**
 * Empty callback; all behaviour comes from SimpleTimerCallBack.
 */
class ParkingDetailFragment$1 extends TimerTool.SimpleTimerCallBack
{
}
