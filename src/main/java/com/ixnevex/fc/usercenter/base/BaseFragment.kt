/*
 * Gives this module its own BaseFragment type over the core SDK one.
 */
package com.ixnevex.fc.usercenter.base

open class BaseFragment : com.ixnevex.fc.android.sdk.core.base.BaseFragment() {
}
