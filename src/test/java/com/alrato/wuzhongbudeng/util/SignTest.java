/*
 * Checks that SignUtil.obtainSign sorts params by key, joins them as key=value with &, appends
 * appSecret and upper-cases the MD5; that a sign param already present is left out; and that
 * changing any value changes the sign.
 */
package com.alrato.wuzhongbudeng.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class SignTest {

    @Test
    public void theSignIsTheUpperCaseMd5OfTheSortedParamsAndTheSecretAndIgnoresAnOldSign() {
        // The well-known MD5 of abc, in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.makeMD5("abc"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userID", "alice01");
        params.put("appID", "YOUR_APP_ID");
        assertEquals(MD5Util.makeMD5("appID=YOUR_APP_ID&userID=alice01&appSecret=YOUR_APP_SECRET").toUpperCase(),
                SignUtil.obtainSign(params));

        String sign = SignUtil.obtainSign(params);
        params.put("sign", "old");
        assertEquals(sign, SignUtil.obtainSign(params));
        params.put("userID", "alice02");
        assertNotEquals(sign, SignUtil.obtainSign(params));
    }
}
