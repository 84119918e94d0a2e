/*
 * Loads one native feed ad for a slot through the SDK's NativeAd and hands it to the UniAd feed
 * loader base class. After the slot id check, a listener is attached and loading starts. On
 * success the nativeAd field, the returned response and the slot's width are wrapped in one
 * NativeAdWrapper, which is optionally priced and delivered as a one-element list.
 */
package ad.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends UniAdCustomNativeAdLoader{
    
    public final String tag=this.getClass().getSimpleName();
    /**
     * Replaced by each valid load call, and shared with the wrapper created on success.
     */
    public NativeAd nativeAd;

    @Override
    public void load(Activity activity, UniAdSlot slot) {
        if (TextUtils.isEmpty(slot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        nativeAd = new NativeAd(activity, slot.getSlotId(), new NativeAdListener() {
            @Override
            public void onAdFailed(int errCode) {
                Log.i(tag, "onAdFailed:" + errCode);
                NativeAdLoader.this.onLoadFail(errCode, String.valueOf(errCode));
            }

            @Override
            public void onAdLoaded(NativeAdResponse response) {
                Log.i(tag, "onAdLoaded");
                List<UniAdCustomNativeAd> ads = new ArrayList<>();
                // The slot width is captured here so the wrapper can apply it to the response when
                // render is called.
                NativeAdWrapper ad = new NativeAdWrapper(nativeAd, response, slot.getWidth());
                // The SDK price is attached only when getBidType() returns 1.
                if (NativeAdLoader.this.getBidType() == 1) {
                    ad.setBidPrice(nativeAd.getPrice());
                }
                ads.add(ad);
                NativeAdLoader.this.onLoadSuccess(ads);
            }
        });
        // Browser behaviour is set before loadAd begins the request.
        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();
    }
    
}
