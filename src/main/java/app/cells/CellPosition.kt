package app.cells

/**
 * Where a cell stands in its group: a TOP cell has a divider above it.
 */
enum class CellPosition {
    TOP,
}
