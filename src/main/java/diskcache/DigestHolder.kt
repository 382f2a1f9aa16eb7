package diskcache

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

/** A pooled message digest; the verifier checks it is not used after going back to the pool. */
class DigestHolder(@JvmField val messageDigest: MessageDigest) : FactoryPools.Poolable {
    private val stateVerifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = stateVerifier
}
