package proto

import app.io.ScratchBuffer

/** A message that writes its fields to a [ScratchBuffer] output; [getSerializedSize] is the exact byte count [writeTo] writes. */
interface ProtoMessage {
    fun getSerializedSize(): Int

    fun writeTo(output: ScratchBuffer)
}
