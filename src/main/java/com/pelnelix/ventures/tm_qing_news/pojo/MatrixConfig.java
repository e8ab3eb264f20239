package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Media-account settings.
 */
public class MatrixConfig extends BaseResult {

}
