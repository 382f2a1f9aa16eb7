package assetpacks

/** Pack statuses: 4 completed, 5 failed and 6 canceled end a session. */
object PackStatus {
    const val COMPLETED = 4
    const val FAILED = 5
    const val CANCELED = 6

    fun isTerminal(status: Int) = status == COMPLETED || status == FAILED || status == CANCELED

    /** An update is stale when the stored status already ended the session and the update differs. */
    @JvmStatic
    fun isStale(storedStatus: Int, newStatus: Int) = isTerminal(storedStatus) && newStatus != storedStatus
}
