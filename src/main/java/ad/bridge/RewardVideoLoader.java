/*
 * Loads and shows a rewarded video ad through the SDK's RewardVideoAd and relays its lifecycle to
 * the UniAd reward loader base class. load rejects an empty slot id, creates the ad with a
 * listener, passes on an optional user id and extra data in URI-encoded form, and starts the
 * request. The listener maps load, show, click, close, play-end and reward events onto base-class
 * callbacks. isReady, show, the bid notices and destroy all share the rewardVideoAd field, which
 * destroy clears.
 */
package ad.bridge;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

public class RewardVideoLoader extends UniAdCustomRewardLoader {

    public final String tag=this.getClass().getSimpleName();
    /**
     * Null until a valid load call and again after destroy; every method checks it before use.
     */
    public RewardVideoAd rewardVideoAd;

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // True only when an ad exists and the SDK still considers it valid.
        return rewardVideoAd != null && rewardVideoAd.isValid();
    }

    @Override
    public void load(Activity activity, UniAdSlot slot) {
        if (TextUtils.isEmpty(slot.getSlotId())) {
            // Returns before any SDK object is built, so there is nothing to destroy for this
            // call.
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        rewardVideoAd = new RewardVideoAd(activity, slot.getSlotId(), new RewardVideoAdListener() {
            
            @Override
            public void onRewardVideoAdClicked() {
                Log.i(tag,"onAdRewardVideoAdClicked");
                RewardVideoLoader.this.onAdClicked();  
            }

            @Override
            public void onRewardVideoAdClosed() {
                Log.i(tag,"onAdRewardVideoAdClosed");
                RewardVideoLoader.this.onAdClosed();
            }

            @Override
            public void onRewardVideoAdComplete() {
                // Playback completion is reported as play end, separate from the reward granted in
                // onRewarded.
                Log.i(tag,"onAdRewardVideoAdComplete");
                RewardVideoLoader.this.onAdPlayEnd();
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int errCode) {
                Log.i(tag,"onAdRewardVideoAdFailedToLoad:"+errCode);
                RewardVideoLoader.this.onLoadFail(errCode, String.valueOf(errCode));
            }

            @Override
            public void onRewardVideoAdLoaded() {
                Log.i(tag,"onAdRewardVideoAdLoaded");
                // The bid price is set from the SDK only when getBidType() returns 1, and before
                // success is reported.
                if (RewardVideoLoader.this.getBidType()==1){
                    setBidPrice(rewardVideoAd.getPrice());
                }
                RewardVideoLoader.this.onLoadSuccess();
            }

            @Override
            public void onRewardVideoAdShown() {
                Log.i(tag,"onAdRewardVideoAdShown");
                RewardVideoLoader.this.onAdShow();
            }

            @Override
            public void onRewardVideoCached(boolean isCache) {
                Log.i(tag,"onAdRewardVideoCached");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward amount and type appear only in the log; onReward receives neither of
                // them.
                Log.i(tag,"onAdRewarded:"+rewardItem.getAmount()+"=="+rewardItem.getType());
                RewardVideoLoader.this.onReward();
            }
        });
        // The user id is URI-encoded before it is passed on; for example, "a b" becomes "a%20b".
        // An empty or null id is skipped.
        if (!TextUtils.isEmpty(slot.getUserId())) {
            rewardVideoAd.setUserId(Uri.encode(slot.getUserId()));
        }
        // Extra data is encoded the same way and only when it is not empty; both values are set
        // before loadAd.
        if (!TextUtils.isEmpty(slot.getExtra())) {
            rewardVideoAd.setExtraData(Uri.encode(slot.getExtra()));
        }
        // Browser behaviour is configured before the request starts.
        rewardVideoAd.openAdInNativeBrowser(true);
        rewardVideoAd.loadAd();
    }

    @Override
    public void onBidFail(int highestLossPrice, int loss_reason) {
        if(rewardVideoAd!=null){
            // loss_reason is not forwarded; fixed values go to the SDK with the highest loss
            // price.
            rewardVideoAd.sendLossNotice(highestLossPrice,"1002","OTHER");
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        if(rewardVideoAd!=null){
            // The win notice sends secondPrice, and winnerPrice is unused.
            rewardVideoAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void show(Activity activity) {
        // Skipped without any callback when no valid ad is loaded.
        if (rewardVideoAd != null && rewardVideoAd.isValid()) {
            rewardVideoAd.show(activity);
        }
    }

}
