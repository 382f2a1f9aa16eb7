package com.lanbedor.apis.lanbedor.reqs

/** Body of the gift card calls: the amount in whole currency units and the card's tag ("gift" or "printable-gift"). */
class CZGiftCard(val price: Int, val tag: String)
