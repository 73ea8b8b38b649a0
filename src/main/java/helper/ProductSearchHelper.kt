package helper

/** Held by LuMaoViewModel for its product searches; it keeps no state of its own yet. */
class ProductSearchHelper
