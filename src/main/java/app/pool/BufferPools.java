package app.pool;

import app.logging.Logger2;
import app.upload.db.AddressState;
import font.FillPagesContinuation;

public abstract class BufferPools {

    /**
     * One logger instance, shared by every pool that create builds.
     */
    public static final Logger2 pool = new Logger2(13);

    // Wraps a pool of the given capacity around the producer.
    public static AddressState create(int capacity, Producer producer) {
        // Each call builds a new pool; 16 and false are the same for every pool.
        return new AddressState(
                new FillPagesContinuation(capacity),
                producer,
                pool, 16, false);
    }

}
