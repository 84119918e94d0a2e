/*
 * Loads and shows an interstitial ad through the SDK's InterstitialAd and passes its events to the
 * UniAd interstitial loader base class. load validates the slot id, attaches a listener that turns
 * SDK load, show, click and close events into base-class callbacks, and starts the request.
 * isReady, show, the win and loss notices and destroy all work on the one interstitialAd field.
 * destroy nulls it, so each of those becomes a no-op or returns false.
 */
package ad.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;

public class InterstitialLoader extends  UniAdCustomInterstitialLoader {

    public final String tag=this.getClass().getSimpleName();
    /**
     * Set by each load that passes the slot-id check, and cleared by destroy.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // Both a created ad and the SDK's own validity check are required; for example, a failed
        // load leaves the ad created but not valid.
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public void load(Activity activity, UniAdSlot slot) {
        if (TextUtils.isEmpty(slot.getSlotId())) {
            // An empty or null slot id ends here before any SDK object is built.
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        interstitialAd = new InterstitialAd(activity, slot.getSlotId(), new InterstitialAdListener() {
            @Override
            public void onAdCacheLoaded(boolean isCache) {
                Log.i(tag,"onAdCacheLoaded");
            }

            @Override
            public void onAdClicked() {
                Log.i(tag,"onAdClicked");
                InterstitialLoader.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                Log.i(tag,"onAdClosed");
                InterstitialLoader.this.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                Log.i(tag,"onAdFailedToLoad"+errCode);
                InterstitialLoader.this.onLoadFail(errCode, String.valueOf(errCode));
            }

            @Override
            public void onAdLoaded() {
                Log.i(tag,"onAdLoaded");
                // Bid pricing applies only when getBidType() returns 1, and the price is read from
                // the ad before success is reported.
                if (InterstitialLoader.this.getBidType() == 1) {
                    setBidPrice(interstitialAd.getPrice());
                }
                InterstitialLoader.this.onLoadSuccess();
            }

            @Override
            public void onAdShown() {
                Log.i(tag,"onAdShown");
                InterstitialLoader.this.onAdShow();
            }
        });
        // Must run before loadAd so the setting applies to this request.
        interstitialAd.openAdInNativeBrowser(true);
        interstitialAd.loadAd();
    }

    @Override
    public void onBidFail(int highestLossPrice, int loss_reason) {
        if(interstitialAd!=null){
            // Only highestLossPrice reaches the SDK; loss_reason is replaced by fixed values.
            interstitialAd.sendLossNotice(highestLossPrice,"1002","OTHER");
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        if(interstitialAd!=null){
            // secondPrice is sent as the win notice; winnerPrice is ignored.
            interstitialAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void show(Activity activity) {
        // Showing an ad that is not valid is skipped without notice to the caller.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.show(activity);
        }
    }

}
