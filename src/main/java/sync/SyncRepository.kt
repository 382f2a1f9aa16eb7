package sync

import upload.pipeline.ApplyLayoutContinuation

/** Callback of the upload consumers: a media uploaded, or failed to. */
interface SyncRepository : ApplyLayoutContinuation
