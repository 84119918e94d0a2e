package com.telnetro.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telnetro.bus.R;

public class SetComplaintActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_page);
        setTitle(R.string.complaint);
        ((TextView) findViewById(R.id.tvContent)).setText(getString(R.string.complaint_content, getString(R.string.service_tel)));
    }
}
