package org.quavetor.app.event

class EditDynamicSuccessEvent(val newsId: String)
