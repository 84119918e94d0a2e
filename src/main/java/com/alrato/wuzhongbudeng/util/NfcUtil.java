/*
 * Static NFC checks. getIsoDep expects an intent that isSupportIsoDep has already accepted, as
 * NewIntentAction does.
 */
package com.alrato.wuzhongbudeng.util;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.util.Arrays;

public class NfcUtil {
    public static boolean deviceIsSupportNfc(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    /** 贴卡的 intent 是否带有支持 IsoDep 的卡片 */
    public static boolean isSupportIsoDep(Intent intent) {
        // A null intent or a missing tag returns false instead of throwing.
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        return tag != null && Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName());
    }

    public static IsoDep getIsoDep(Intent intent) {
        // IsoDep.get returns null when the tag lacks IsoDep.
        return IsoDep.get((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
    }
}
