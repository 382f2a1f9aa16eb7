package app.article

import app.api3.SessionRepository
import errors.ErrorLogAction

/**
 * Errors propagate to the caller; applyConsents downgrades them to warnings.
 */
internal suspend fun ErrorLogAction.postUsercentricsUpdate() =
    SessionRepository.getInstance().identifiedApiV3.updateUsercentrics(this)
