/*
 * Loads and shows a full-screen video ad for a slot through the SDK and passes its lifecycle on to
 * the UniAd full-screen loader base class. load checks the slot id and creates the
 * FullScreenVideoAd with a listener that maps load, show, click and close events onto base-class
 * callbacks, then starts the request. The single fullScreenVideoAd field is shared by isReady,
 * show, the bid notices and destroy. The expected order is load, wait for success, then show;
 * destroy clears the field, so later calls do nothing or report not ready.
 */
package ad.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.FullScreenVideoAd;
import com.octopus.ad.FullScreenVideoAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.full.UniAdCustomFullScreenVideoLoader;

public class FullScreenVideoLoader extends UniAdCustomFullScreenVideoLoader {

    public final String tag=this.getClass().getSimpleName();
    /**
     * Null before any load and after destroy; each method below checks it before use.
     */
    public FullScreenVideoAd fullScreenVideoAd;

    @Override
    public void destroy() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.destroy();
            fullScreenVideoAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // Ready means a load created the ad and the SDK still reports it valid; after destroy this
        // is false.
        return fullScreenVideoAd != null && fullScreenVideoAd.isValid();
    }

    @Override
    public void load(Activity activity, UniAdSlot slot) {
        if (TextUtils.isEmpty(slot.getSlotId())) {
            // Fails at once without creating an SDK ad, so nothing else in this class has an ad to
            // act on.
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        fullScreenVideoAd = new FullScreenVideoAd(activity, slot.getSlotId(), new FullScreenVideoAdListener() {

            @Override
            public void onAdCacheLoaded(boolean isCache) {
                Log.i(tag,"onAdCacheLoaded");
            }

            @Override
            public void onAdClicked() {
                Log.i(tag,"onAdClicked");
                FullScreenVideoLoader.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                Log.i(tag,"onAdClosed");
                FullScreenVideoLoader.this.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                Log.i(tag,"onAdFailedToLoad"+errCode);
                FullScreenVideoLoader.this.onLoadFail(errCode, String.valueOf(errCode));
            }

            @Override
            public void onAdLoaded() {
                Log.i(tag,"onAdLoaded");
                // The SDK price becomes the bid price only when getBidType() returns 1. It is set
                // before onLoadSuccess, so it is already in place when success is reported.
                if (FullScreenVideoLoader.this.getBidType() == 1) {
                    setBidPrice(fullScreenVideoAd.getPrice());
                }
                FullScreenVideoLoader.this.onLoadSuccess();
            }

            @Override
            public void onAdShown() {
                Log.i(tag,"onAdShown");
                FullScreenVideoLoader.this.onAdShow();
            }
        });
        // Browser behaviour is configured before loadAd starts the request.
        fullScreenVideoAd.openAdInNativeBrowser(true);
        fullScreenVideoAd.loadAd();
    }

    @Override
    public void onBidFail(int highestLossPrice, int loss_reason) {
        if(fullScreenVideoAd!=null){
            // loss_reason is dropped; the SDK receives the highest loss price with a fixed reason
            // code and label.
            fullScreenVideoAd.sendLossNotice(highestLossPrice,"1002","OTHER");
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        if(fullScreenVideoAd!=null){
            // Reports secondPrice as the win price; winnerPrice is not passed on.
            fullScreenVideoAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void show(Activity activity) {
        // Without a valid loaded ad the call is ignored, and no failure callback is sent.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isValid()) {
            fullScreenVideoAd.show(activity);
        }
    }

}
