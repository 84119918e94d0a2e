/*
 * Asks the server for the newest app version and compares its versionCode with the installed one.
 * The response callback does one of three things: it shows the server's error message, offers a
 * download through showDownload, or reports that the app is current when the caller asked for
 * that. Network failures and unreadable answers end in a short toast.
 */
package com.telnetro.bus.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrato.wuzhongbudeng.constant.Constants;
import com.alrato.wuzhongbudeng.util.SignUtil;
import com.telnetro.bus.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 版本检查：向服务器查询最新版本，有新版本时提供下载
 */
public class UpdateManager {
    private final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param showNewest 已是最新版本时是否提示
     */
    public void checkRemoteVersion(final boolean showNewest) {
        Map<String, String> params = new HashMap<>();
        params.put("appID", "YOUR_APP_ID");
        // Local time as 14 digits: year, month, day, hour, minute and second.
        params.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()));
        // The sign is computed after appID and timestamp are added and before sign itself is put,
        // so the map it receives holds only those two entries.
        params.put("sign", SignUtil.obtainSign(params));
        OkHttpUtils.post().url(Constants.getUrl() + "/getAppVersion").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result = JSON.parseObject(response);
                    // Any nonzero resultCode is a refusal. Its resultMsg is shown and nothing else
                    // happens.
                    if (result.getIntValue("resultCode") != 0) {
                        Toast.makeText(activity, result.getString("resultMsg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject version = result.getJSONObject("data");
                    int currentCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    // Only a strictly higher code offers the download. With 11 installed, 12 shows
                    // the dialog, while 11 shows a toast only when showNewest is true.
                    if (version.getIntValue("versionCode") > currentCode) {
                        showDownload(version.getString("versionName"), version.getString("downloadUrl"));
                    } else if (showNewest) {
                        Toast.makeText(activity, R.string.already_newest, Toast.LENGTH_SHORT).show();
                    }
                } catch (RuntimeException | PackageManager.NameNotFoundException e) {
                    // A body that cannot be parsed, or a missing data object that leaves version
                    // null, throws a RuntimeException that is caught here along with a failed
                    // package lookup.
                    Toast.makeText(activity, R.string.parse_server_data_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Download opens downloadUrl with ACTION_VIEW, leaving the link to whichever app handles it.
     * Cancel only closes the dialog.
     */
    private void showDownload(String versionName, final String downloadUrl) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.found_new_version, versionName))
                .setPositiveButton(R.string.download, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }
}
