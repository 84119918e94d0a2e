package com.telnetro.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telnetro.bus.R;

public class SetOpinionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_page);
        setTitle(R.string.message_book);
        ((TextView) findViewById(R.id.tvContent)).setText(getString(R.string.message_book_content, getString(R.string.service_tel)));
    }
}
