package com.ixnevex.fc.usercenter.vm

import androidx.lifecycle.ViewModel

/**
 * View model of the agreement page; the page reads everything from its intent.
 */
class AgreementViewModel : ViewModel()
