package orderconfirmation

/** A row of the order confirmation list: the order's details, the newsletter opt-in or the referral. */
abstract class DateCellRepository

typealias OrderItem = DateCellRepository

typealias OrderDetails = Order

typealias ReferralInfo = Referral

/** The newsletter opt-in row, shown to customers not yet subscribed. */
object OrderExtraItem : DateCellRepository()
