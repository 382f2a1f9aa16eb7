package app.draft

/** What the drafts list shows. */
sealed interface ApplyColorContinuation
