/*
 * Sets up a home screen for bus IC card top-up in one of two variants, chosen by an int extra in
 * the launching Intent. onCreate first switches the shared Constants state (base URL, bus type,
 * payment app id) and the title, then loads the ad banner and builds the two-tile grid; the banner
 * code reads that Constants state, so it must be switched first. The options menu is rebuilt from
 * the stored login account on every prepare, and onResume and logout invalidate it so it follows
 * login changes.
 */
package com.alrato.wuzhongbudeng.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.GridView

import com.alrato.wuzhongbudeng.R
import com.alrato.wuzhongbudeng.constant.Constants
import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.core.action.UserActionImpl
import com.alrato.wuzhongbudeng.core.bean.ADImg
import com.alrato.wuzhongbudeng.main.ninerectangle.NineRectangleGridViewAdapter
import com.alrato.wuzhongbudeng.main.utils.GlideImageLoader
import com.alrato.wuzhongbudeng.ui.BaseToolBarActivity
import com.alrato.wuzhongbudeng.ui.ChooseMoneyActivity
import com.alrato.wuzhongbudeng.ui.MyOrderActivity
import com.alrato.wuzhongbudeng.user.UserLoginActivity
import com.alrato.wuzhongbudeng.user.UserModifyPasswordActivity
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil
import com.alrato.wuzhongbudeng.util.MyToastUtil
import com.youth.banner.Banner

class BuDengMainActivity : BaseToolBarActivity() {
    val userAction: UserActionImpl = UserActionImpl(this)
    /**
     * Each access calls findViewById, so these getters only work after setContentView in onCreate.
     */
    private val banner: Banner get() = findViewById(R.id.banner)
    private val nine_rectangle_grid_view: GridView get() = findViewById(R.id.nine_rectangle_grid_view)
    var busType:Int=0
    /**
     * Only BUS_XH picks the first branch; any other value, including the BUS_WZ default, takes the
     * else branch.
     */
    private fun initDiffVer(busType: Int?) {
        if (busType == Constants.BUS_XH) {
            Constants.setUrl(Constants.BASE_URL_XH)
            Constants.mBusType = Constants.BUS_XH
            com.alrato.paymodule.weixin.Constants.setWeiXinAppId("WEIXIN_APP_ID_XIANGHE")
            setToolBarTitle("香河公交IC卡充值")
        } else {
            Constants.setUrl(Constants.BASE_URL_WZ)
            Constants.mBusType = Constants.BUS_WZ
            com.alrato.paymodule.weixin.Constants.setWeiXinAppId("WEIXIN_APP_ID_WUZHONG")
            setToolBarTitle("吴忠公交IC卡充值")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bu_deng_main)
        // A missing extra falls back to BUS_WZ.
        busType=intent.getIntExtra("busType",Constants.BUS_WZ)
        // Must run before addBanner, which reads Constants.getBaseUrl() and Constants.mBusType.
        initDiffVer(busType)
        addBanner()
        initNineRectangle()
    }

    /**
     * 获取主页面轮播广告
     */
    private fun addBanner() {
        //服务器获取ADImg图片资源,失败时使用本地资源
        userAction.userGetAD(object : ActionListener<List<ADImg>> {
            override fun onSuccess(data: List<ADImg>?, msg: String?) {
                // Null data or entries whose imageUri is null or empty are skipped, so the banner
                // may get an empty list.
                val list = ArrayList<Any>()
                data?.forEach {
                    it.imageUri?.let {
                        if (it.isNotEmpty()) {
                            // The URI is appended with no separator: a base URL B and imageUri
                            // x.jpg give Bx.jpg.
                            list.add(Constants.getBaseUrl() + it)
                        }
                    }
                }
                banner.setImages(list)
                startBanner()
            }

            override fun onFailed(errCode: Int, msg: String?) {
                val list = ArrayList<Any>()
                // Falls back to one bundled image, picked by the bus type set in initDiffVer.
                if(Constants.mBusType==Constants.BUS_WZ) {
                    list.add(R.mipmap.img_ad)
                }else{
                    list.add(R.mipmap.img_ad_nor)
                }
                banner.setImages(list)
                startBanner()
            }
        })
    }

    /**
     * Called from both callbacks, so the loader and delay are set again before each start.
     */
    private fun startBanner() {
        //设置图片加载器
        banner.setImageLoader(GlideImageLoader())
        //设置轮播间隔时间 ms
        banner.setDelayTime(3000)
        //开始
        banner.start()
    }

    /**
     * 添加主页面 卡片充值 我的订单 模块
     */
    private fun initNineRectangle() {
        nine_rectangle_grid_view.setSelector(ColorDrawable(Color.TRANSPARENT))

        // Titles and images are parallel arrays: index i gives the title and icon of tile i.
        val nineRectangleTitleArr = arrayOf("卡片充值","我的订单")
        val nineRectangleImageArr = intArrayOf(
                R.mipmap.ic_recharge,R.mipmap.ic_order
        )
        nine_rectangle_grid_view.adapter = NineRectangleGridViewAdapter(this,nineRectangleTitleArr,nineRectangleImageArr)
        //九宫格的点击事件
        nine_rectangle_grid_view.setOnItemClickListener { parent, view, position, id ->
            when (position) {
                0 -> startActivity(Intent(this, ChooseMoneyActivity::class.java))
                1 -> startActivity(Intent(this, MyOrderActivity::class.java))
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Cleared first because this runs on every invalidate; without it the items would pile up.
        menu?.clear()
        //是否存在用户名
        var userAccount = MySharedPreferencesUtil.getData(this,UserLoginActivity.userAccountLoginSuccess,"") as String
        // The two items only appear when a non-empty account is stored; their item ids 0 and 1 are
        // the cases handled in onOptionsItemSelected.
        if (userAccount.isNotEmpty()){
            //menu:groupId,itemId,order,title
            menu?.add(0,0,0,"修改密码")
            menu?.add(0,1,0,"退出登录")
        }

        // Returning true keeps the menu displayable even when it ends up empty.
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            0->{
                startActivity(Intent(this,UserModifyPasswordActivity::class.java))
                return true
            }
            1->{
                // Checked again here because the stored account may have been cleared since the
                // menu was built.
                var userAccount = MySharedPreferencesUtil.getData(this,UserLoginActivity.userAccountLoginSuccess,"") as String
                if (userAccount.isEmpty()){
                    MyToastUtil.showToast(this,"尚未登录，无需退出")
                    return true
                }
                AlertDialog.Builder(this)
                        .setTitle("退出登录")
                        .setMessage("是否退出登录？")
                        .setPositiveButton("确定",object : DialogInterface.OnClickListener{
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                //清除本地保存的用户名
                                MySharedPreferencesUtil.putData(this@BuDengMainActivity,UserLoginActivity.userAccountLoginSuccess,"")
                                MyToastUtil.showToast(this@BuDengMainActivity,"退出成功")
                                // Rebuilds the menu so the two items disappear.
                                invalidateOptionsMenu()
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Login or logout in other screens changes the stored account, so the menu is rebuilt
        // whenever this screen returns.
        invalidateOptionsMenu()
    }


}
