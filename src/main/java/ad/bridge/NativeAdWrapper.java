/*
 * Adapts one loaded native feed ad to the UniAd feed-ad contract. It keeps the NativeAd, its
 * NativeAdResponse and the width taken from the slot. render applies that width and wires SDK
 * exposure, click, close and render-failure events to base-class callbacks, while getNativeAd
 * hands out the response's view. destroy releases the NativeAd, after which getNativeAd returns
 * null and the bid notices do nothing.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.internal.utilities.ViewUtil;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

public class NativeAdWrapper extends UniAdCustomNativeAd  {

    public NativeAd nativeAd;
    public final NativeAdResponse response;
    public final int width;
    /**
     * Uses the loader's class name, so logs from the loader and this wrapper carry the same tag.
     */
    public final String tag=NativeAdLoader.class.getSimpleName();
    
    public NativeAdWrapper(NativeAd ad, NativeAdResponse response, int width) {
        this.nativeAd = ad;
        this.response=response;
        this.width=width;
    }

    @Override
    public void destroy() {
        // A second destroy finds the field null and does nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public View getNativeAd() {
        // Returns null once destroy has run, even though the response itself is kept.
        return nativeAd == null ? null : response.getNativeView();
    }

    @Override
    public void onBidFail(int highestLossPrice, int loss_reason) {
        if (null != nativeAd) {
            // Sends the highest loss price with a fixed code and label; loss_reason is not used.
            nativeAd.sendLossNotice(highestLossPrice, "1002", "OTHER");
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        if (null != nativeAd) {
            // Reports secondPrice to the SDK; for example, onBidSuccess(800, 650) sends 650.
            nativeAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void render() {
        if (response!=null) {
            // The width is applied before the listener is attached, so every render call sets it
            // again on the same response.
            response.setAdWidth(width);
            response.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onADExposed() {
                    Log.i(tag, "onADExposed");
                    NativeAdWrapper.this.onAdShow();
                }

                @Override
                public void onAdClick() {
                    Log.i(tag, "onAdClick");
                    NativeAdWrapper.this.onAdClicked();
                }

                @Override
                public void onAdClose() {
                    Log.i(tag, "onAdClose");
                    // Removes the ad view from its parent before the close is reported, so the
                    // host sees it already detached.
                    ViewUtil.removeChildFromParent(response.getNativeView());
                    NativeAdWrapper.this.onAdClosed("");
                }

                @Override
                public void onAdRenderFailed(int errCode) {
                    Log.i(tag, "onAdRenderFailed");
                    NativeAdWrapper.this.onRenderFail(errCode, String.valueOf(errCode));
                }
            });
            // Success is reported right after setup; an onAdRenderFailed from the SDK can still
            // arrive afterwards.
            NativeAdWrapper.this.onRenderSuccess();
            return;
        }
        // Only reached when the response is null, with a fixed error code.
        NativeAdWrapper.this.onRenderFail(80101, "广告数据为空");
    }

}
