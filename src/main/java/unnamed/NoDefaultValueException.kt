package unnamed

/** An enum setting ([name]) has no constant to read as its default. */
class NoDefaultValueException(name: String) : IllegalStateException("No default value for $name")
