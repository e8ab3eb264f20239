package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The user's channels of one home plate: my channels first, then the rest.
 */
public class ChannelWarp {
    @SerializedName("my_channel")
    public List<PCategory.Category> myChannel;
    @SerializedName("other_channel")
    public List<PCategory.Category> otherChannel;
}
