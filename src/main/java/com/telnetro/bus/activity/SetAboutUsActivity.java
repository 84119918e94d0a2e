package com.telnetro.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telnetro.bus.R;

public class SetAboutUsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_page);
        setTitle(R.string.about_us);
        ((TextView) findViewById(R.id.tvContent)).setText(getString(R.string.about_us_content, getString(R.string.service_tel)));
    }
}
