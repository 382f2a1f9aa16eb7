package callbacks

/** A toggle row's click, handed to the group that owns the rows ([owner]); [kind] 5 picks a currency. */
class ToggleClickListener(val owner: Any, val kind: Int)
