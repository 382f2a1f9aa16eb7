/*
 * Wraps a chain of chunk buffers as a readable packet. Init marks the chain as having no more
 * chunks to come. Copy builds a new chain from copies of each chunk and shares the remaining count
 * and pool. EMPTY wraps the empty chunk with zero bytes.
 */
package io.ktor.packet

import packet.buffer.ChunkBuffer
import packet.pool.ObjectPool

public class ByteReadPacket(head: ChunkBuffer, remaining: Long, pool: ObjectPool<ChunkBuffer>) :
    PacketBase(head, remaining, pool) {

    init {
        if (!noMoreChunks) {
            noMoreChunks = true
        }
    }

    // Duplicates every chunk of the chain into a new packet
    public fun copy(): ByteReadPacket {
        val head = this.head
        val copy = head.copy()
        var copyTail = copy
        var next = head.nextChunk()
        // Links each copy after the previous one, so the new chain keeps the original order.
        while (next != null) {
            val copied = next.copy()
            copyTail.setNext(copied)
            copyTail = copied
            next = next.nextChunk()
        }
        return ByteReadPacket(copy, this.remaining, this.pool)
    }

    public override fun toString(): String {
        return "ByteReadPacket[" + hashCode() + "]";

    }

    public companion object {
        /**
         * Exposed as a static field to Java callers.
         */
        @JvmField
        public val EMPTY: ByteReadPacket = ByteReadPacket(
            ChunkBuffer.Companion.Empty,
            0L,
            ChunkBuffer.Companion.Pool
        )
    }
}
