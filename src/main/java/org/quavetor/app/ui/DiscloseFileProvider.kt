package org.quavetor.app.ui

import androidx.core.content.FileProvider

/** Shares the pictures that the picker's camera takes (authority "<package>.ui.DiscloseFileProvider"). */
class DiscloseFileProvider : FileProvider()
