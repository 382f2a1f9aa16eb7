package client

import preparer.Encoder2

/** The engine's converter side of a photo uploader. */
interface UploadClient : Encoder2
