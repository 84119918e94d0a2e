/*
 * Runs at launch. It applies the interface language saved in settings, then hands over to the main
 * screen with the Wuzhong bus type.
 */
package com.telnetro.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alrato.wuzhongbudeng.constant.Constants;
import com.alrato.wuzhongbudeng.main.BuDengMainActivity;
import com.telnetro.bus.utils.PreferenceUtil;
import com.telnetro.bus.utils.Utils;

/**
 * 启动页：应用保存的语言（LANGUAGE_TYPE 1 中文，2 英文），再进入吴忠公交卡充值主页
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int languageType = PreferenceUtil.getInt("LANGUAGE_TYPE");
        // Only 1 and 2 switch the language. A value of 0, which an unsaved key gives, or any other
        // value keeps the current one.
        if (languageType == 1) {
            Utils.switchLanguage("zh", this);
        } else if (languageType == 2) {
            Utils.switchLanguage("en", this);
        }
        Intent intent = new Intent(this, BuDengMainActivity.class);
        intent.putExtra("busType", Constants.BUS_WZ);
        startActivity(intent);
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }
}
