/*
 * Callback that receives a service to add as a ServiceBean.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import com.pelnelix.ventures.tm_discover.pojo.ServiceBean;

public interface onClickChildListener {
    void onClick(ServiceBean plateService);
}
