package digest

import com.bumptech.glide.util.pool.FactoryPools
import diskcache.DigestHolder
import java.security.MessageDigest

/** Makes the pooled SHA-256 digests that cache keys are hashed with. */
class DigestHolderFactory : FactoryPools.Factory<DigestHolder> {
    override fun create() = DigestHolder(MessageDigest.getInstance("SHA-256"))
}
