package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the member may use a service.
 */
public class ServiceAuthenticationStateBean extends BaseResult {

}
