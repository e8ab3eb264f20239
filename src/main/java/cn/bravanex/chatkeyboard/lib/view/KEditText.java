/*
 * An EditText whose delete key goes to XEmoticon.deleteEvent, so an emoticon shown as an image is
 * removed whole rather than one character of its tag at a time.
 */
package cn.bravanex.chatkeyboard.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.bravanex.emoticons.emoticons.XEmoticon;

/**
 * Input of the chat keyboard: the delete key removes an emoticon as a whole.
 */
public class KEditText extends AppCompatEditText {

    public KEditText(Context context) {
        super(context);
    }

    public KEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every delete key event is consumed here, so the default deletion never runs; deleteEvent
        // removes a single character itself when no emoticon precedes the cursor.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            XEmoticon.deleteEvent(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
