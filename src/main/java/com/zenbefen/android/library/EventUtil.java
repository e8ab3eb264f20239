/*
 * Wraps the default EventBus behind one shared instance. post packs sign, action and data into an
 * EventBean, and subscribers check what they receive with isEvent.
 */
package com.zenbefen.android.library;

import android.text.TextUtils;

import com.zenbefen.android.library.bean.EventBean;

import org.greenrobot.eventbus.EventBus;

/** The factory's event bus over EventBus: subscribers get EventBeans in their onEventMainThread. */
public class EventUtil {
    private static final EventUtil instance = new EventUtil();

    public static EventUtil getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so repeat calls are skipped here.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(String sign, String action, Object object) {
        EventBus.getDefault().post(new EventBean(sign, action, object));
    }

    public static boolean isEvent(EventBean bean, String sign, String action) {
        // TextUtils.equals counts two nulls as equal, so a null sign matches an event posted with
        // a null sign.
        return bean != null && TextUtils.equals(bean.sign, sign) && TextUtils.equals(bean.action, action);
    }
}
