/* Stand-in for the FlycoDialog library (com.flyco.dialog), which no registry serves: an action sheet item click. */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
