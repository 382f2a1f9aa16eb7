/*
 * Pairs a referral code with its credit string; extends DateCellRepository.
 */
package orderconfirmation

data class Referral(
    val code: String,
    val credit: String
) : DateCellRepository()
