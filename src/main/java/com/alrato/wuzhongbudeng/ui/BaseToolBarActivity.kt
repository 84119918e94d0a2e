/*
 * Activity base whose setToolBarTitle does nothing when the theme provides no action bar.
 */
package com.alrato.wuzhongbudeng.ui

import android.app.Activity

/**带标题栏的界面基类*/
open class BaseToolBarActivity : Activity() {

    fun setToolBarTitle(title: String) {
        actionBar?.title = title
    }
}
