/*
 * Foreground NFC dispatch for one Activity. initNFC builds the adapter and the PendingIntent, the
 * host's onResume and onPause switch dispatch on and off, and onNewIntent fires the listener only
 * for tag intents. With no adapter, onResume and onPause do nothing.
 */
package com.alrato.wuzhongbudeng.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;

/**
 * 前台 NFC 分发：界面在前台时，贴卡的 intent 通过 onNewIntent 交给当前界面
 */
public class NfcManager {

    public interface NfcListener {
        void onNfcEvent();
    }

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    public void initNFC(Activity activity) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // SINGLE_TOP reuses the running activity, so tags arrive in its onNewIntent instead of
        // starting a new copy of it.
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 卡片信息要写进这个 intent，所以必须可变
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    public void onResume(Activity activity) {
        if (nfcAdapter != null) {
            // Null filters and tech lists send every tag to this activity.
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        }
    }

    public void onPause(Activity activity) {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /** intent 带有卡片时回调 listener */
    public void onNewIntent(Intent intent, NfcListener listener) {
        if (intent != null && intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) != null) {
            listener.onNfcEvent();
        }
    }
}
