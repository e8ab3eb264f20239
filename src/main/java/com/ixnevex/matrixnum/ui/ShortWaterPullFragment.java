package com.ixnevex.matrixnum.ui;

/**
 * The short videos of an account (fuc_id 10), or of the whole site with no account.
 */
public class ShortWaterPullFragment extends MatrixClassFragment {

    public ShortWaterPullFragment() {
        setArguments(args(10, 0));
    }

    public static ShortWaterPullFragment newInstance(int matrixId) {
        ShortWaterPullFragment fragment = new ShortWaterPullFragment();
        fragment.setArguments(args(10, matrixId));
        return fragment;
    }

    /** The short videos of one topic. */
    public static ShortWaterPullFragment ofTopic(int topicId) {
        ShortWaterPullFragment fragment = new ShortWaterPullFragment();
        fragment.getArguments().putInt("topic_id", topicId);
        return fragment;
    }
}
