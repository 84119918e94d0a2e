/*
 * Loads a splash ad through the SDK's SplashAd and shows it inside a caller-supplied container,
 * passing its events to the UniAd splash loader base class. load checks the slot id, attaches a
 * listener that maps load, show, click and close onto base-class callbacks, and starts the
 * request. The splashAd field is shared by isReady, show, the bid notices and destroy, and destroy
 * clears it.
 */
package ad.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

public class SplashLoader extends UniAdCustomSplashLoader {

    public final String tag=this.getClass().getSimpleName();
    /**
     * Null before a valid load and after destroy.
     */
    public SplashAd splashAd;

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // Requires both a created ad and the SDK's validity check to pass.
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void load(Activity activity, UniAdSlot slot) {
        if (TextUtils.isEmpty(slot.getSlotId())) {
            // Ends before any SDK object is created.
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        splashAd = new SplashAd(activity, slot.getSlotId(), new SplashAdListener() {

            @Override
            public void onAdCacheLoaded(boolean isCache) {
                Log.i(tag,"onAdCacheLoaded");
            }

            @Override
            public void onAdClicked() {
                Log.i(tag,"onAdClick");
                SplashLoader.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                Log.i(tag,"onAdClosed");
                SplashLoader.this.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                Log.i(tag,"onAdFailedToLoad:"+errCode);
                SplashLoader.this.onLoadFail(errCode, String.valueOf(errCode));
            }

            @Override
            public void onAdLoaded() {
                Log.i(tag,"onAdLoaded");
                // Pricing applies only when getBidType() returns 1 and is set before success is
                // reported.
                if (SplashLoader.this.getBidType() == 1) {
                    setBidPrice(splashAd.getPrice());
                }
                SplashLoader.this.onLoadSuccess();
            }

            @Override
            public void onAdShown() {
                Log.i(tag,"onAdShown");
                SplashLoader.this.onAdShow();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                
            }
        });
        // Set before loadAd so that it applies to this request.
        splashAd.openAdInNativeBrowser(true);
        splashAd.loadAd();
    }

    @Override
    public void onBidFail(int highestLossPrice, int loss_reason) {
        if(splashAd!=null){
            // Sends the highest loss price with fixed values; loss_reason is dropped.
            splashAd.sendLossNotice(highestLossPrice,"1002","OTHER");
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        if(splashAd!=null){
            // secondPrice is reported as the win price.
            splashAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void show(ViewGroup container) {
        // The ad is shown only when it is valid and a container is given; otherwise the call does
        // nothing and reports nothing.
        if (splashAd != null && splashAd.isValid() && container != null) {
            splashAd.showAd(container);
        }
    }
}
