package app.upload.engine

import upload.pipeline.PhotoConsumer

/** Told when a consumer took its stop marker and left its loop. */
typealias ConsumerEndedCallback = (PhotoConsumer) -> Unit
