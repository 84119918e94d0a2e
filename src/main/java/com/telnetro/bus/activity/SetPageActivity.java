/*
 * Base of the settings info pages. Each subclass passes a title and a content string id through
 * its public no-argument constructor. onCreate shows that title, and fills the content's first
 * format argument with the service phone number.
 */
package com.telnetro.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telnetro.bus.R;

/**
 * 设置里的说明页：标题和一段说明文字（其中 %1$s 为客服电话）
 */
public class SetPageActivity extends Activity {
    private final int titleRes;
    private final int contentRes;

    protected SetPageActivity(int titleRes, int contentRes) {
        this.titleRes = titleRes;
        this.contentRes = contentRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_page);
        setTitle(titleRes);
        ((TextView) findViewById(R.id.tvContent)).setText(getString(contentRes, getString(R.string.service_tel)));
    }
}
