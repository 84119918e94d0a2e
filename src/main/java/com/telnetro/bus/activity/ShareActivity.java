/*
 * Has no screen of its own. It opens the system chooser to send the share text as plain text, then
 * finishes at once so that going back returns to the caller.
 */
package com.telnetro.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnetro.bus.R;

/**
 * 分享：打开系统的分享面板
 */
public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
        startActivity(Intent.createChooser(send, getString(R.string.share)));
        finish();
    }
}
