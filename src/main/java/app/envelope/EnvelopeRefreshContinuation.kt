package app.envelope

/** After the envelope text was edited, the envelope is read again from the saved draft. */
typealias EnvelopeRefreshContinuation = app.envelope2.FetchDraftCoroutine
