/*
 * An empty dialog for picking the language, with no content set.
 */
package com.telnetro.bus.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 选择语言对话框
 */
public class SelectLanguageDlg extends Dialog {
    public SelectLanguageDlg(Context context) {
        super(context);
    }
}
