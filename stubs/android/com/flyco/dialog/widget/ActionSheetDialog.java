/*
 * Stand-in for the FlycoDialog library (com.flyco.dialog), which no registry serves: only the members this app
 * calls, over android.app.AlertDialog. A titled list of items with a cancel button; a picked item closes the
 * sheet and goes to the item listener.
 */
package com.flyco.dialog.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog {
    private final Context context;
    private final String[] items;
    private String title;
    private String cancelText = "取消";
    private float titleTextSize = 14.5f;
    private OnOperItemClickL onOperItemClickL;

    /**
     * animateView is ignored here; in FlycoDialog the sheet animates that view behind it.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        this.context = context;
        this.items = items;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    public void show() {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setPadding(32, 32, 32, 16);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(listView)
                .setNegativeButton(cancelText, null)
                .show();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
    }
}
