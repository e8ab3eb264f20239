package cn.bravanex.chatkeyboard.lib.callback;

import cn.bravanex.emoticons.emoticons.Emoticon;

/**
 * Taps in the emoticon panel.
 */
public interface OnEmoticonClickListener {

    /**
     * @param actionType {@link cn.bravanex.chatkeyboard.lib.Kb#ACTION_EMOTICON}
     * @param position   index of the page set the emoticon belongs to
     */
    void onEmoticonClick(Emoticon emoticon, int actionType, int position);

    /**
     * A panel key other than an emoticon, e.g. {@link cn.bravanex.chatkeyboard.lib.Kb#DELETE_OPERATION}.
     */
    void onOperation(String operation);
}
