/*
 * Builds and drives the settings screen. onCreateView inflates fragment_me, binds its views
 * through ButterKnife and fills the labels from string resources. For non-product builds it also
 * hides five rows. onResume rewrites the city label from AppBundle each time the fragment returns
 * to the foreground and records that name in mPrevCityName. A single onClick switches on the
 * clicked view's id to open activities, start an update check, open the dialer or show choice
 * sheets. Choosing a language or map type stores an integer preference and then calls reStart,
 * which launches SplashActivity and kills the current process.
 */
package com.telnetro.bus.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrato.wuzhongbudeng.user.UserLoginActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.telnetro.bus.R;
import com.telnetro.bus.activity.SetAboutUsActivity;
import com.telnetro.bus.activity.SetChangeCityActivity;
import com.telnetro.bus.activity.SetComplaintActivity;
import com.telnetro.bus.activity.SetOpinionActivity;
import com.telnetro.bus.activity.SetToolSetActivity;
import com.telnetro.bus.activity.ShareActivity;
import com.telnetro.bus.activity.SplashActivity;
import com.telnetro.bus.activity.WebProtocolActivity;
import com.telnetro.bus.base.BaseFragment;
import com.telnetro.bus.bean.AppBundle;
import com.telnetro.bus.bean.City;
import com.telnetro.bus.update.UpdateManager;
import com.telnetro.bus.utils.PreferenceUtil;
import com.telnetro.bus.utils.UiUtils;
import com.telnetro.bus.utils.Utils;
import com.telnetro.bus.widget.dialog.SelectLanguageDlg;

/**
 * 设置
 *
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.tvTitleText)
    TextView mTvTitleText;

    @BindView(R.id.btnTitleBack)
    ImageView mIvTitleBack;

    @BindView(R.id.btnTitleMore)
    ImageButton mBtnTitleMore;

    @BindView(R.id.tvCity)
    TextView mTvCity;

    @BindView(R.id.tvChangeCity)
    TextView mTvChangeCity;

    @BindView(R.id.tvVersion)
    TextView mTvVersion;

    @BindView(R.id.tvVersionName)
    TextView mTvVersionName;

    @BindView(R.id.tvToolSet)
    TextView mTvToolSet;

    @BindView(R.id.tvOfflineMap)
    TextView mTvOfflineMap;

    @BindView(R.id.tvComplaint)
    TextView mTvComplaint;

    @BindView(R.id.tvOpinion)
    TextView mTvOpinion;

    @BindView(R.id.tvChangeLanguage)
    TextView mTvChangeLanguage;

    @BindView(R.id.tvAboutus)
    TextView mTvAboutus;

    @BindView(R.id.tvSet)
    TextView mTvSet;


    /**
     * Row containers. Most of them are click targets routed to onClick, and five of them are
     * hidden in non-product builds.
     */
    @BindView(R.id.rlSelectCity)
    RelativeLayout mRlSelectCity;

    @BindView(R.id.rlCurrentVersion)
    RelativeLayout mRlCurrentVersion;

    @BindView(R.id.rlCallService)
    RelativeLayout mRlCallService;

    @BindView(R.id.tvCallService)
    TextView mTvCallService;

    @BindView(R.id.rlToolSet)
    RelativeLayout mRlToolSet;

    @BindView(R.id.rlOfflineMap)
    RelativeLayout mRlOfflineMap;

    @BindView(R.id.rlMessageBook)
    RelativeLayout mRlMessageBook;

    @BindView(R.id.rlAboutProtocol)
    RelativeLayout rlAboutProtocol;

    @BindView(R.id.rlUserCenter)
    RelativeLayout mRlUserCenter;

    @BindView(R.id.rlComplaint)
    RelativeLayout mRlComplaint;

    @BindView(R.id.rlAboutUs)
    RelativeLayout mRlAboutUs;

    @BindView(R.id.rlChangeLanguage)
    RelativeLayout mRlChangeLanguage;

    @BindView(R.id.rlShare)
    RelativeLayout mRlShare;

    @BindView(R.id.rlMultiMap)
    RelativeLayout mRlMultiMap;

    SelectLanguageDlg dlg = null;
    /**
     * Name shown by the last onResume. When AppBundle has no current city, it holds the default
     * city name instead.
     */
    private String mPrevCityName;
    public static int mZh;
    public static int mEn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);

        // Must run before any @BindView field is read, since every bound field is null until this
        // call assigns it.
        ButterKnife.bind(this, view);

        mTvTitleText.setText(getString(R.string.set));

        // The back arrow is made visible here, and its click finishes the host activity in
        // onClick.
        Utils.setVisible(mIvTitleBack);

        // In a non-product build, the call service, message book, complaint, city selection and
        // language rows are set gone, so their onClick branches cannot be reached from the screen.
        if (!AppBundle.isProduct()) {
            Utils.setGone(mRlCallService, mRlMessageBook, mRlComplaint, mRlSelectCity, mRlChangeLanguage);
        }

        // Shows the installed app's version name next to the version row.
        mTvVersion.setText(UiUtils.getVersionName(getActivity()));

        // Labels are read from resources when the view is built, so they follow the locale that is
        // active at creation time.
        mTvChangeCity.setText(getString(R.string.select_city));
        mTvVersionName.setText(getString(R.string.version));
        mTvOpinion.setText(getString(R.string.message_book));
        mTvChangeLanguage.setText(getString(R.string.change_language));
        mTvAboutus.setText(getString(R.string.about_us));
        mTvCallService.setText(getString(R.string.call_service));
        mTvToolSet.setText(getString(R.string.tool_set));
        mTvOfflineMap.setText(getString(R.string.offline_map));
        mTvComplaint.setText(getString(R.string.complaint));
        mTvSet.setText(getString(R.string.my_set));

        return view;
    }

    @Override
    public void onResume() {
        // Reading the city on every resume means that returning from SetChangeCityActivity shows
        // the newly chosen city without any callback.
        City city = AppBundle.getCurrentCityInfo();
        if (city != null) {
            mTvCity.setText(city.getName());
            if (mPrevCityName != null && !mPrevCityName.isEmpty()) {
                mPrevCityName.equals(city.getName());
            }

            mPrevCityName = city.getName();
        } else {
            // Fallback when no current city is stored: both the label and mPrevCityName get
            // AppBundle's default name.
            mTvCity.setText(AppBundle.getDefaultCityName());
            mPrevCityName = AppBundle.getDefaultCityName();
        }

        super.onResume();
    }

    /**
     * One handler serves all fourteen listed ids. The binding class attaches a listener to each of
     * those views that forwards here, and the branches below compare view.getId() to pick the
     * action.
     */
    @OnClick({R.id.btnTitleBack, R.id.rlSelectCity, R.id.rlCurrentVersion, R.id.rlUserCenter, R.id.rlShare, R.id.rlComplaint, R.id.rlChangeLanguage, R.id.rlAboutUs, R.id.rlOfflineMap, R.id.rlMessageBook, R.id.rlToolSet, R.id.rlCallService, R.id.rlAboutProtocol, R.id.rlMultiMap})
    public void onClick(View view) {
        if (view.getId() == R.id.rlSelectCity) {
            Intent intent = new Intent(getActivity(), SetChangeCityActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btnTitleBack) {
            getActivity().finish();
        } else if (view.getId() == R.id.rlCurrentVersion) {
            // Asks UpdateManager to query the remote version. The true flag is passed through
            // unchanged.
            new UpdateManager(getActivity()).checkRemoteVersion(true);
        } else if (view.getId() == R.id.rlCallService) {
            // ACTION_DIAL only opens the dialer with the service_tel number prefilled, so no call
            // is placed without the user pressing call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_tel)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.rlAboutProtocol) {
            Intent intent = new Intent(getActivity(), WebProtocolActivity.class);
            // WebProtocolActivity receives the page to show as the "url" extra.
            intent.putExtra("url", "http://www.transit-provider.example/apppage/czgj/LoginInfo.html");
            startActivity(intent);
        } else if (view.getId()==R.id.rlToolSet){
            Intent intent = new Intent(getActivity(), SetToolSetActivity.class);
            startActivity(intent);
        } else if (view.getId()==R.id.rlMessageBook){
            Intent intent = new Intent(getActivity(), SetOpinionActivity.class);
            startActivity(intent);
        } else if (view.getId()==R.id.rlComplaint){
            Intent intent = new Intent(getActivity(), SetComplaintActivity.class);
            startActivity(intent);
        }else if (view.getId()==R.id.rlAboutUs){
            Intent intent = new Intent(getActivity(), SetAboutUsActivity.class);
            startActivity(intent);
        } else if (view.getId()==R.id.rlChangeLanguage){
            // Two-item language sheet. Position 0 selects "zh" and stores LANGUAGE_TYPE 1;
            // position 1 selects "en" and stores LANGUAGE_TYPE 2.
            final String title = getResources().getString(R.string.change_language);
            final String[] stringItems = {
                    getString(R.string.chinese),
                    getString(R.string.english)
            };
            final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
            // show() runs before the listener is set. Both calls happen on the UI thread, so the
            // listener is in place before any tap on an item can be delivered.
            dialog.title(title).cancelText(getString(R.string.dialog_cancel)).titleTextSize_SP(14.5f).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (position == 0) {
                        Utils.switchLanguage("zh", getActivity());
                        // The preference is written before reStart because reStart kills the
                        // process, and nothing after that call would run.
                        PreferenceUtil.commitInt("LANGUAGE_TYPE", 1);
                        reStart();
                    } else if (position == 1) {
                        Utils.switchLanguage("en", getActivity());
                        PreferenceUtil.commitInt("LANGUAGE_TYPE", 2);
                        reStart();
                    }
                }
            });
        }else if (view.getId()==R.id.rlShare){
            Intent intent = new Intent(getActivity(), ShareActivity.class);
            startActivity(intent);
        }else if (view.getId()==R.id.rlUserCenter){
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            startActivity(intent);
        }else if (view.getId()==R.id.rlMultiMap){
            changeMap();
        }
    }

    /**
     * Shows a two-item sheet for the map type. Position 0 stores MAP_TYPE 1 and position 1 stores
     * MAP_TYPE 2, and each choice then restarts through reStart.
     */
    private void changeMap() {
        final String title = getResources().getString(R.string.change_map);
        final String[] stringItems = {
                getString(R.string.gaode_map),
                getString(R.string.google_map)
        };
        final ActionSheetDialog sheetDialog = new ActionSheetDialog(getActivity(), stringItems, null);
        sheetDialog.title(title).cancelText(getString(R.string.dialog_cancel)).titleTextSize_SP(14.5f).show();
        sheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    PreferenceUtil.commitInt("MAP_TYPE", 1);
                    reStart();
                } else if (position == 1) {
                    PreferenceUtil.commitInt("MAP_TYPE", 2);
                    reStart();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 重启应用
     */
    private void reStart() {
        // Starts SplashActivity in a new task and then kills this process. The start request is
        // sent before the kill, and the kill ends every activity and all static state, so the app
        // comes back up under the newly stored language or map preference.
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 拨打电话提示
     */
    private void callCustomerService() {
        // Confirmation dialog for calling the service line. The cancel button only dismisses it.
        // The confirm button dismisses it and then passes service_tel to Utils.callPhone.
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.title(getString(R.string.system_prompt)).content(getString(R.string.if_call_help)).btnText(getString(R.string.dialog_cancel), getString(R.string.dialog_ok)).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {//取消
                        dialog.dismiss();

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {//确认
                        dialog.dismiss();
                        Utils.callPhone(getActivity(), getString(R.string.service_tel));
                    }
                }
        );
    }

}
