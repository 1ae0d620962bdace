package explore

/** A click on the explore header's map card button: the adapter position of the header */
typealias MapHeaderClickListener = (Int) -> Unit

/** A click on the explore header's image card: the adapter position of the header */
typealias ImageHeaderClickListener = (Int) -> Unit
