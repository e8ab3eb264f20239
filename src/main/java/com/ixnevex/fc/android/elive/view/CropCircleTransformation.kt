package com.ixnevex.fc.android.elive.view

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Crops pictures to a circle (head images). */
class CropCircleTransformation : CircleCrop()
