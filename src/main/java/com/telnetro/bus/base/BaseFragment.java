package com.telnetro.bus.base;

import android.app.Fragment;

/**
 * 界面碎片基类
 */
public class BaseFragment extends Fragment {
}
