package mireria

// The overview rows' item clicks, each with the clicked item's adapter position

typealias EventClickLambda = (Int) -> Unit

typealias FavoriteClickLambda = (Int) -> Unit

typealias ShowAllClickLambda = (Int) -> Unit

typealias SportClickLambda = (Int) -> Unit

typealias FixedSportClickLambda = (Int) -> Unit
