package org.quavetor.app.ui

import androidx.core.content.FileProvider

/** Shares the pictures and videos that the picker's camera and TakeVideoActivity take (authority "<package>.ui.DiscloseFileProvider"). */
class DiscloseFileProvider : FileProvider()
