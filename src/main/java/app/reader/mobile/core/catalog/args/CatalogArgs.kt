package app.reader.mobile.core.catalog.args

/** Arguments of the filtered list screen: the tab it opens on. */
object FilteredListArgs {
    const val defaultIndex = 0
}

/** Arguments of the filtered catalog screen: the tab it opens on. */
object FilteredCatalogArgs {
    const val defaultIndex = 0
}
