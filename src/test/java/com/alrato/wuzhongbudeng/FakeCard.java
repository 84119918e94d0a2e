package com.alrato.wuzhongbudeng;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.alrato.wuzhongbudeng.util.MyHexUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The card on the phone, for the tests: an e-purse that answers the APDUs the app sends (select, read file 0x15,
 * read balance, verify PIN, INITIALIZE FOR LOAD, CREDIT FOR LOAD) as a Wuzhong or a Xianghe card.
 */
@Implements(IsoDep.class)
public class FakeCard extends ShadowIsoDep {
    /** How the card answers CREDIT FOR LOAD. */
    public enum Credit { OK, REFUSED, WRITTEN_BUT_ERROR, TORN }

    public static String cardNo;
    public static boolean xianghe;
    public static int balance;
    public static Credit credit = Credit.OK;
    /** Every CREDIT FOR LOAD command the card got. */
    public static final List<String> credits = new ArrayList<>();
    private static int count, pending;
    private String selected = "";

    /** A card of this number and balance, answering credits normally. */
    public static void insert(String number, int fen, boolean isXianghe) {
        cardNo = number;
        balance = fen;
        xianghe = isXianghe;
        credit = Credit.OK;
        credits.clear();
    }

    /** The intent the NFC foreground dispatch delivers when the card touches the phone. */
    public static Intent touch() {
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{3}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] apdu) throws IOException {
        String cmd = MyHexUtil.bytesToHexString(apdu);
        ByteBuffer out = ByteBuffer.allocate(64);
        if (cmd.startsWith("00A4") || cmd.startsWith("0020")) {
            // select, verify PIN
            if (cmd.startsWith("00A4")) selected = cmd;
        } else if (cmd.equals("00B0950000") || cmd.equals("00B0850000")) {
            out.put(MyHexUtil.hexStringToBytes(xianghe
                    ? "00000000000000000000000000000000" + cardNo + "0000" + "0102" + "0000" + "200101" + "991231"
                    : "00000000000000000000" + "0" + cardNo + "20200101" + "20991231" + "0102"));
        } else if (cmd.equals("805C000204")) {
            // the balance is kept in the payment application: without it selected the card answers only a status
            if (!selected.contains(xianghe ? "3F01" : "A000000632010105")) return MyHexUtil.hexStringToBytes("6985");
            out.putInt(balance);
        } else if (cmd.startsWith("805000020B01")) {
            pending = ByteBuffer.wrap(apdu, 6, 4).getInt();
            out.putInt(balance).putShort((short) count).put((byte) 1).put((byte) 0).putInt(0x11223344).putInt(0x55667788);
        } else if (cmd.startsWith("805200000B")) {
            credits.add(cmd);
            if (credit == Credit.TORN) throw new IOException("Tag was lost.");
            if (credit != Credit.REFUSED) {
                balance += pending;
                count++;
            }
            if (credit != Credit.OK) return MyHexUtil.hexStringToBytes("9302");
            out.putInt(0xCAFEF00D);
        } else {
            return MyHexUtil.hexStringToBytes("6D00");
        }
        out.put((byte) 0x90).put((byte) 0);
        byte[] answer = new byte[out.position()];
        out.flip();
        out.get(answer);
        return answer;
    }
}
