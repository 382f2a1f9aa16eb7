package uploader

import client.UploadClient
import transfer.FileTransfer

/** Prepares device photos as files and uploads medias: the two jobs of the upload consumers. */
interface PhotoUploader : UploadClient, FileTransfer
