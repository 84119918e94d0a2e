/*
 * Adapts one loaded draw ad to the UniAd draw-ad contract by holding the DrawAd that made the
 * request and the NativeAdResponse it returned. getNativeAd hands out the response's view while
 * the DrawAd is alive. render wires the SDK's exposure, click, close and render-failure events to
 * the base-class callbacks. destroy releases the DrawAd, and after that the view and bid calls
 * return null or do nothing.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;

import com.octopus.ad.DrawAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.internal.utilities.ViewUtil;

import io.dcloud.api.custom.type.draw.UniAdCustomDrawAd;

public class DrawAdWrapper extends UniAdCustomDrawAd {

    /**
     * The tag comes from NativeAdLoader, so log lines from this wrapper and from NativeAdWrapper
     * share one tag.
     */
    public final String tag=NativeAdLoader.class.getSimpleName();
    public DrawAd drawAd;
    public final NativeAdResponse response;
    
    public DrawAdWrapper(DrawAd ad, NativeAdResponse response) {
        this.drawAd = ad;
        this.response=response;
    }

    @Override
    public void destroy() {
        // The null check makes a repeated destroy do nothing. Clearing the field is what disables
        // getNativeAd and the bid notices afterwards.
        if (drawAd != null) {
            drawAd.destroy();
            drawAd = null;
        }
    }

    @Override
    public View getNativeAd() {
        // Availability depends on drawAd, not on response: after destroy this returns null even
        // though the response is still held.
        return drawAd == null ? null : response.getNativeView();
    }

    @Override
    public void onBidFail(int highestLossPrice, int loss_reason) {
        if (null != drawAd) {
            // The highest loss price is forwarded, but loss_reason is not; the SDK gets the same
            // fixed reason code and label every time.
            drawAd.sendLossNotice(highestLossPrice, "1002", "OTHER");
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        if (null != drawAd) {
            // The win notice carries secondPrice, and winnerPrice is not used; for example,
            // onBidSuccess(500, 300) reports 300.
            drawAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void render() {
        if(response!=null){
            // Events arrive later through this listener. onAdClose first detaches the ad view from
            // its parent so it leaves the layout, and then reports the close with an empty string.
            response.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onADExposed() {
                    Log.i(tag, "onADExposed");
                    DrawAdWrapper.this.onAdShow();
                }

                @Override
                public void onAdClick() {
                    Log.i(tag, "onAdClick");
                    DrawAdWrapper.this.onAdClicked();
                }

                @Override
                public void onAdClose() {
                    Log.i(tag, "onAdClose");
                    ViewUtil.removeChildFromParent(response.getNativeView());
                    DrawAdWrapper.this.onAdClosed("");
                }

                @Override
                public void onAdRenderFailed(int errCode) {
                    Log.i(tag, "onAdRenderFailed");
                    DrawAdWrapper.this.onRenderFail(errCode, String.valueOf(errCode));
                }
            });
            // Success is reported as soon as the listener is attached, so a later onAdRenderFailed
            // can still follow it.
            DrawAdWrapper.this.onRenderSuccess();
            return;
        }
        // Reached only when no response is held; the failure is reported with a fixed code.
        DrawAdWrapper.this.onRenderFail(80101, "广告数据为空");
    }

}
