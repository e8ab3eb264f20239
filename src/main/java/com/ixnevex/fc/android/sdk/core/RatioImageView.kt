package com.ixnevex.fc.android.sdk.core

import android.content.Context
import android.util.AttributeSet

/**
 * An image view whose height follows its width (attribute kit_wh_ratio = width / height).
 */
class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : me.bravanex.android.appkit.RatioImageView(context, attrs)
