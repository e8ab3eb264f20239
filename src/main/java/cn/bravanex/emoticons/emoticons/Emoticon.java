package cn.bravanex.emoticons.emoticons;

/**
 * One emoticon: the tag that stands for it in text (for example "[微笑]") and the image that shows
 * it.
 */
public class Emoticon {

    private final String tag;
    private final int resId;

    public Emoticon(String tag, int resId) {
        this.tag = tag;
        this.resId = resId;
    }

    public String getTag() {
        return tag;
    }

    public int getResId() {
        return resId;
    }
}
