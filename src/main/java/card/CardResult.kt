package card

import com.lanbedor.apis.lanbedor.resps.PKResCard

/** The user's stored payment card. */
class CardResult(val card: PKResCard)
