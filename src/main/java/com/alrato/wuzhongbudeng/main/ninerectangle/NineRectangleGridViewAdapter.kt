/*
 * Adapter for the home grid. The item count follows titles, and each cell shows the icon and title
 * at the same index.
 */
package com.alrato.wuzhongbudeng.main.ninerectangle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.alrato.wuzhongbudeng.R

/**主页九宫格：每格一个图标和一个标题*/
class NineRectangleGridViewAdapter(
    private val context: Context,
    private val titles: Array<String>,
    private val images: IntArray
) : BaseAdapter() {

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Any = titles[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled cell when there is one; inflating with attachToRoot false lets the
        // GridView attach the new cell itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_nine_rectangle, parent, false)
        // images is read at the same position, so it needs at least as many entries as titles, or
        // this throws ArrayIndexOutOfBoundsException.
        view.findViewById<ImageView>(R.id.iv_nine_rectangle).setImageResource(images[position])
        view.findViewById<TextView>(R.id.tv_nine_rectangle).text = titles[position]
        return view
    }
}
