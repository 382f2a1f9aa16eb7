package render

import upload.pipeline.ApplyLayoutContinuation

/** Callback of the converter consumers: a photo turned into a file, or failed to. */
interface DocumentRenderer : ApplyLayoutContinuation
