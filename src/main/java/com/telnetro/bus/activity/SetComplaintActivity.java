/*
 * Shows the complaint info page, with its title and complaint text.
 */
package com.telnetro.bus.activity;

import com.telnetro.bus.R;

public class SetComplaintActivity extends SetPageActivity {
    public SetComplaintActivity() {
        super(R.string.complaint, R.string.complaint_content);
    }
}
