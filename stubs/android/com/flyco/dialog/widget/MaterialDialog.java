/*
 * Stand-in for the FlycoDialog library (com.flyco.dialog), which no registry serves: only the members this app
 * calls, over android.app.AlertDialog. Title, content and two buttons, left and right.
 */
package com.flyco.dialog.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog {
    private final Context context;
    private String title;
    private String content;
    private String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] onBtnClickLs = {};
    private AlertDialog dialog;

    public MaterialDialog(Context context) {
        this.context = context;
    }

    public MaterialDialog title(String title) {
        this.title = title;
        return this;
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    public MaterialDialog btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        this.onBtnClickLs = onBtnClickLs;
    }

    public void show() {
        // AlertDialog buttons always close the dialog, while in FlycoDialog a button that has a
        // listener leaves closing to that listener.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(btnTexts[0], (d, which) -> click(0))
                .setPositiveButton(btnTexts[1], (d, which) -> click(1))
                .show();
    }

    private void click(int index) {
        if (index < onBtnClickLs.length) {
            onBtnClickLs[index].onBtnClick();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
