package nl.quanoro.country_data.exception

/** Thrown when countries are looked up before the country data has been loaded. */
class CountryDataException : IllegalStateException("The country data has not been loaded")
