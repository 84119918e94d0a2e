/*
 * About-us page that passes its title and content string resources to SetPageActivity's
 * constructor.
 */
package com.telnetro.bus.activity;

import com.telnetro.bus.R;

public class SetAboutUsActivity extends SetPageActivity {
    public SetAboutUsActivity() {
        super(R.string.about_us, R.string.about_us_content);
    }
}
