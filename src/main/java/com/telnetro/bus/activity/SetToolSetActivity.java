/*
 * Shows the tool-set info page, with its title and text.
 */
package com.telnetro.bus.activity;

import com.telnetro.bus.R;

public class SetToolSetActivity extends SetPageActivity {
    public SetToolSetActivity() {
        super(R.string.tool_set, R.string.tool_set_content);
    }
}
