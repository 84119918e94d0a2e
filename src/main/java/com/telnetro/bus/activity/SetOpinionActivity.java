/*
 * Shows the message-book info page, with its title and text.
 */
package com.telnetro.bus.activity;

import com.telnetro.bus.R;

public class SetOpinionActivity extends SetPageActivity {
    public SetOpinionActivity() {
        super(R.string.message_book, R.string.message_book_content);
    }
}
