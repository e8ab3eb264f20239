package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to following a media account.
 */
public class AttenReturnBean extends BaseResult {

}
