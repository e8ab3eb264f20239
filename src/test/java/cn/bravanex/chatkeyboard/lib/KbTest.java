/*
 * Robolectric tests of the emoticon keyboard. One test taps an emoticon and the delete key and
 * steps through the keyboard states; the other checks that the parser puts image spans only on
 * known tags.
 */
package cn.bravanex.chatkeyboard.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bravanex.chatkeyboard.lib.callback.OnEmoticonClickListener;
import cn.bravanex.chatkeyboard.lib.data.PageSet;
import cn.bravanex.chatkeyboard.lib.view.KEditText;
import cn.bravanex.chatkeyboard.lib.view.SoftHandleLayout;
import cn.bravanex.emoticions.xlh.XlhEmoticonUtils;
import cn.bravanex.emoticions.xlh.XlhResolverFactory;
import cn.bravanex.emoticons.def.DefEmoticonUtils;
import cn.bravanex.emoticons.def.DefResolverFactory;
import cn.bravanex.emoticons.emoticons.Emoticon;
import cn.bravanex.emoticons.emoticons.XEmoticon;

@RunWith(RobolectricTestRunner.class)
public class KbTest {

    /** The keyboard built the way the comment screens build it: a tap inserts, the delete key deletes. */
    @Test
    public void panelInsertsAndDeletesAnEmoticon() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The edit field and an empty container sit in a SoftHandleLayout; the keyboard is built
        // into the container, where the test later finds its panel as child 0.
        SoftHandleLayout root = new SoftHandleLayout(activity);
        KEditText editInput = new KEditText(activity);
        LinearLayout container = new LinearLayout(activity);
        root.addView(editInput);
        root.addView(container);
        activity.setContentView(root);

        XEmoticon xEmoticon = new XEmoticon.Builder()
                .addResolverFactory(XlhResolverFactory.create())
                .addResolverFactory(DefResolverFactory.create())
                .build();
        PageSet defPageSet = new PageSet.Builder().setColumn(7)
                .setEmoticons(DefEmoticonUtils.getEmoticonList()).setIcon(cn.bravanex.emoticon.def.R.mipmap.d_weixiao).build();
        PageSet xlhPageSet = new PageSet.Builder().setColumn(7)
                .setEmoticons(XlhEmoticonUtils.getEmoticonList()).build();
        Kb kb = new Kb.Builder(activity)
                .addPageSet(defPageSet)
                .addPageSet(xlhPageSet)
                .setOnEmoticonClickListener(new OnEmoticonClickListener() {
                    @Override
                    public void onEmoticonClick(Emoticon emoticon, int actionType, int position) {
                        xEmoticon.insert2View(editInput, emoticon);
                    }

                    @Override
                    public void onOperation(String type) {
                        if ("DELETE_OPERATION".equals(type)) {
                            XEmoticon.deleteEvent(editInput);
                        }
                    }
                })
                .with(container)
                .build();

        // The state starts at 100; the next check comes after an idle, so any work posted by
        // showKb has run.
        assertEquals(100, kb.getKbState());
        kb.showKb();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, kb.getKbState());

        ViewGroup panel = (ViewGroup) container.getChildAt(0);
        RecyclerView grid = (RecyclerView) panel.getChildAt(0);
        // The grid is measured and laid out at 1080 by 600 by hand, so that it has bound view
        // holders to look up and click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Editable text = editInput.getText();
        // The tapped emoticon becomes its tag text, with a single image span over it.
        assertEquals("[爱你]", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);

        // With a plain "a" after the tag, the first delete takes only the "a" ("[爱你]a" to "[爱你]"),
        // and the second takes the whole tag at once, leaving empty text.
        editInput.append("a");
        ViewGroup bar = (ViewGroup) panel.getChildAt(1);
        // The delete key is the last child of the bar, which is the panel's second child.
        TextView delete = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        delete.performClick();
        assertEquals("[爱你]", editInput.getText().toString());
        delete.performClick();
        assertEquals("", editInput.getText().toString());

        // Opening the soft keyboard moves the state to 102; back is consumed and returns the state
        // to 100.
        kb.openSoftKeyboard(editInput);
        assertEquals(102, kb.getKbState());
        assertTrue(kb.onBackPressed());
        assertEquals(100, kb.getKbState());
    }

    @Test
    public void parserShowsKnownTagsOnly() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XEmoticon xEmoticon = new XEmoticon.Builder().addResolverFactory(DefResolverFactory.create()).build();
        CharSequence cs = xEmoticon.parserContent(activity, "好[微笑][没有这个]", 20);
        ImageSpan[] spans = ((android.text.Spanned) cs).getSpans(0, cs.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, ((android.text.Spanned) cs).getSpanStart(spans[0]));
    }
}
