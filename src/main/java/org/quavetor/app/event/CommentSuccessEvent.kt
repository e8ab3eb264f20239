package org.quavetor.app.event

import org.quavetor.app.model.Comment

/** A reply was sent to this comment. */
class CommentSuccessEvent(val comment: Comment)
