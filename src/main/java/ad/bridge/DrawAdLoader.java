/*
 * Loads one draw-style ad for a slot through the SDK's DrawAd and reports the result to the UniAd
 * draw loader base class. load rejects an empty slot id, builds the DrawAd with a listener, and
 * then starts the request. On success the drawAd field and the returned NativeAdResponse are
 * wrapped in one DrawAdWrapper, which may be priced, and handed over as a one-element list.
 */
package ad.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.DrawAd;
import com.octopus.ad.DrawAdListener;
import com.octopus.ad.NativeAdResponse;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.draw.UniAdCustomDrawAd;
import io.dcloud.api.custom.type.draw.UniAdCustomDrawAdLoader;

import java.util.ArrayList;
import java.util.List;

public class DrawAdLoader extends UniAdCustomDrawAdLoader {

    public final String tag=this.getClass().getSimpleName();
    /**
     * Holds the ad from the latest load call. The wrapper keeps its own reference for later
     * destroy calls and bid notices.
     */
    public DrawAd drawAd;

    @Override
    public void load(Activity activity, UniAdSlot slot) {
        if (TextUtils.isEmpty(slot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        drawAd = new DrawAd(activity, slot.getSlotId(), new DrawAdListener() {
            @Override
            public void onAdFailed(int errCode) {
                Log.i(tag, "onAdFailed:" + errCode);
                DrawAdLoader.this.onLoadFail(errCode, String.valueOf(errCode));
            }

            @Override
            public void onAdLoaded(NativeAdResponse response) {
                Log.i(tag, "onAdLoaded");
                List<UniAdCustomDrawAd> ads = new ArrayList<>();
                // drawAd is read from the field when this callback runs; it was assigned before
                // loadAd started the request.
                DrawAdWrapper ad = new DrawAdWrapper(drawAd,response);
                // The SDK price is attached only when getBidType() returns 1; in any other case
                // the wrapper has no bid price set here.
                if (DrawAdLoader.this.getBidType() == 1) {
                    ad.setBidPrice(drawAd.getPrice());
                }
                ads.add(ad);
                DrawAdLoader.this.onLoadSuccess(ads);
            }
        });
        // Clicks are set to open in the native browser before loadAd starts the request.
        drawAd.openAdInNativeBrowser(true);
        drawAd.loadAd();
    }
}
