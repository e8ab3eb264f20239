package com.ixnevex.matrixnum.event;

/**
 * Posted when an account page should reload.
 */
public class EventRefresh {
}
